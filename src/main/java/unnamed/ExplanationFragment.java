/*
 * Plays a looping onboarding video from the app's assets and offers a continue action that opens
 * the main menu. The navigator used by that action is injected in onAttach, and only when the host
 * is MainActivity. Once the host activity is created, the stored nearby customers are deleted
 * through UtilsDB.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;

public class ExplanationFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    LoginBaseBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs before onCreateView, so navigator is set before the layout can call
        // onContinueClick. Under any other host the field stays unset.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (LoginBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_explanation, container, false);

        ViewUtils3.onCreateViewStart(container);

        binding.setModel(this);
        playVideo();
        View view = binding.getRoot();
        ViewUtils3.onCreateViewEnd(view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs every time the fragment is attached to a newly created activity, including
        // after recreation, so the nearby customers are cleared each time.
        UtilsDB.deleteNearbyCustomers();
    }

    /**
     * Package-private so the injector in the same package can assign it directly.
     */
    HomeNavigator navigator;

    private void playVideo() {
        binding.loginVideo.setVisibility(View.VISIBLE);
        try {
            // A failure to load the asset is logged and swallowed, and setup continues with the
            // listeners.
            binding.loginVideo.setVideoURI(Uri.parse("/android_asset/onboarding_01.m4v"), false);
        } catch (Exception ex) {
            Timber.e(ex, "");
            ex.printStackTrace();
        }
        // Looping is handled by the video view itself, so both listener callbacks below are left
        // empty.
        binding.loginVideo.setLooped(true);
        binding.loginVideo.setOnPreparedListener(this);
        binding.loginVideo.setOnCompletionListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    /**
     * Called from the layout through the model set in onCreateView. It navigates first and records
     * the boarding analytics event afterwards.
     */
    public void onContinueClick(View button) {
        navigator.openMainMenu();
        AnalyticsHelper.boardingRecord();
    }
}
