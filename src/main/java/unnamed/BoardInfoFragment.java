/*
 * Shows one onboarding page either as a looping video or as a static image, chosen from the
 * fragment's arguments when its view is created. The "is_video" flag picks the branch, and
 * "resource" is either parsed as the video URI or passed to the base activity's image loader. The
 * fragment registers itself as the video's prepared and completion listener, and it restarts
 * playback each time the video ends.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import timber.log.Timber;

public class BoardInfoFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private String resource;
    private boolean isVideo;
    private VideoBaseBinding binding;

    /**
     * Attaches the given bundle with setArguments, so onCreateView can read "is_video" and
     * "resource" from it.
     */
    public static BoardInfoFragment newInstance(Bundle args) {
        BoardInfoFragment fragment = new BoardInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (VideoBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_board_info, container, false);
        ViewUtils3.onCreateViewStart(container);

        binding.setHandler(this);

        // With no arguments, isVideo stays false and resource stays null, so the image branch runs
        // with a null resource.
        if (getArguments() != null) {
            isVideo = getArguments().getBoolean("is_video");
            resource = getArguments().getString("resource");
        }

        if (isVideo) {
            playVideo();
        } else {
            showStaticImage();
        }
        View view = binding.getRoot();
        ViewUtils3.onCreateViewEnd(view);
        return view;
    }

    private void playVideo() {
        Log.d(BoardInfoFragment.class.getSimpleName(),"playVideo");
        binding.loginVideo.setVisibility(View.VISIBLE);
        try {
            // A parse or load failure is logged and swallowed. The listeners below are still
            // attached, so the page shows an empty video view instead of crashing.
            binding.loginVideo.setVideoURI(Uri.parse(resource), false);
        } catch (Exception ex) {
            Timber.e(ex, "");
            ex.printStackTrace();
        }
        binding.loginVideo.setOnPreparedListener(this);
        binding.loginVideo.setOnCompletionListener(this);
    }

    private void showStaticImage() {
        // Only the video view is hidden here. The image view keeps the visibility it has in the
        // layout.
        binding.loginVideo.setVisibility(View.GONE);
        getBaseActivity().loadImage(binding.loginImage, resource);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer1) {
    }

    /**
     * Restarting from the completion callback makes the video loop without end while the page
     * exists.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Play the video again once it has finished
        binding.loginVideo.start();
    }
}
