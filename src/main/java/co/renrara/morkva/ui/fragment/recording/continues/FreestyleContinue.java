/*
 * Shows a recorded freestyle clip for review and offers replay, close, accept and reshoot.
 * onCreateView passes the play button, thumbnail and video view to the base video fragment, which
 * drives playback. Accept copies the take to myvideo.mp4 in the cache, starts VideoUploadService
 * with the session and the template and source tags, and pops this screen without waiting for the
 * upload. Reshoot pops the screen and opens the intro. Both actions use navigators that are
 * injected in onAttach only when the host is MainActivity.
 */
package co.renrara.morkva.ui.fragment.recording.continues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import co.renrara.morkva.R;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsFile;
import co.renrara.morkva.utils.customviews.MyVideoView;

import java.io.File;

import unnamed.BaseVideoFragment;
import unnamed.HomeNavigator;
import unnamed.RecordingNavigator;
import unnamed.ViewUtils3;

public class FreestyleContinue extends BaseVideoFragment {

    @BindView(R.id.iv_play)
    public ImageView mPlayBtn;

    @BindView(R.id.iv_thumbnail)
    public ImageView mThumbNail;

    @BindView(R.id.video)
    public MyVideoView mVideoView;

    /**
     * This is null until onAttach injects it, and injection happens only under MainActivity. Both
     * accept and reshoot call it.
     */
    public RecordingNavigator navigationHelper;

    /**
     * This is injected together with navigationHelper. Only onReshoot uses it, to open the intro.
     */
    public HomeNavigator uploadController;

    public static FreestyleContinue newInstance(Bundle args) {
        // The given arguments are not used; the fragment gets only its template, which the
        // playback reads.
        Bundle bundle = new Bundle();
        bundle.putString("template", "freestyle");
        FreestyleContinue fragment = new FreestyleContinue();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host gets no injection, so both navigator fields stay null.
        if (context instanceof MainActivity){
            ((MainActivity)context).getComponent().inject(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(R.layout.fragment_continue_freestyle, inflater, container);
        // The three setters below read the view fields, so those fields must already be bound by
        // the time they run.
        ViewUtils3.initViews(v);
        setReplayButton(mPlayBtn);
        setThumbnailView(mThumbNail);
        setVideoView(mVideoView);
        return v;
    }

    @Override
    public void disableClick(View v) {
        super.disableClick(v);
        // The path built below assumes that copyFile writes myvideo.mp4 into the cache directory.
        // The service receives that copy, not preparing.mp4.
        UtilsFile.copyFile(getContext(), "preparing.mp4", "myvideo.mp4");
        String uri = new File(getContext().getCacheDir(), "myvideo.mp4").getAbsolutePath();

        Intent intent = new Intent(getContext(), VideoUploadService.class);
        intent.setAction("co.renrara.morkva.profile");
        intent.putExtra("video_url", uri);
        // Auth and customer id are read from Preferences when the user accepts. The service gets
        // whatever they are at that moment.
        intent.putExtra("auth", Preferences.getAuth());
        intent.putExtra("customer_id", Preferences.getMyId());
        intent.putExtra("template", "freestyle");
        intent.putExtra("source", "camera");

        // The service is started and the screen is popped at once. Upload progress and failures
        // are not observed here.
        getBaseActivity().startServiceCompat(intent);
        navigationHelper.popFragment();
    }

    @Override
    public void onReshoot() {
        // The review screen is popped first, so the intro opens on a stack that no longer holds
        // it.
        navigationHelper.popFragment();
        uploadController.openIntro();
    }

    @OnClick
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_play:
                onPlayClick(v);break;
            case R.id.btn_close:
                onBackClick(v);break;
            case R.id.btn_dismiss:
                onReshootClick(v);break;
            // Accept is routed to disableClick. Its base version runs first, then the copy and
            // upload.
            case R.id.btn_accept:
                disableClick(v);break;
        }
    }
}
