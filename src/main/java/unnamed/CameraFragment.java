/*
 * Drives the camera screen as the view side of CameraControllerImpl. onCreateView builds the
 * controller and starts it, the surface callbacks hand the preview surface to it and release it,
 * and the controller calls back through the RecordView methods to move the screen along. A tap on
 * record or Go starts the countdown, the counter's finish starts recording, and showLoadingView
 * moves to the continue screen with the filter last stored. binding and controller exist only
 * between onCreateView and onDestroyView, and every callback uses them without a null check.
 */
package unnamed;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsFilter;
import co.renrara.morkva.utils.customviews.CounterView;

/**
 * The camera screen (fragment_camera): the questions of the chosen language, one after another,
 * recorded in one take by CameraControllerImpl into preparing.mp4; a filter, then the continue
 * screen uploads it.
 */
public class CameraFragment extends BaseFragment implements RecordView, TextureView.SurfaceTextureListener,
        CounterView.CounterInterface {

    private CameraBinding binding;
    private CameraController controller;
    /**
     * Set by newInstance; a fragment built any other way starts with null, which showTimer makes
     * up for.
     */
    private RecordingNavigator navigator;
    /**
     * Handed to ContinueVideoFragment when the take is saved; stays none unless setVideoFilter was
     * called.
     */
    private UtilsFilter.Filter filter = UtilsFilter.Filter.none;

    public static CameraFragment newInstance(MainActivity activity) {
        CameraFragment fragment = new CameraFragment();
        fragment.navigator = new RecordingNavigator(activity);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false);
        binding.setHandler(this);
        binding.cameraSurface.setSurfaceTextureListener(this);
        binding.counterView.setMyInterface(this);
        binding.rvFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvFilters.setAdapter(new FilterAdapter(this));
        // start() runs before the preview surface exists; the camera is opened later, from
        // onSurfaceTextureAvailable.
        controller = new CameraControllerImpl(this, UtilsDB.getMyCustomer(), dataHelper);
        controller.start();
        View root = binding.getRoot();
        ViewUtils3.finishView(root);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.counterView.setMyInterface(null);
        // release() also runs from onSurfaceTextureDestroyed, so it can be called twice during
        // teardown, before onDestroy().
        controller.release();
        controller.onDestroy();
        super.onDestroyView();
    }

    public void onRecordClicked(View view) {
        controller.startCountdown();
    }

    public void onGoClicked(View view) {
        binding.readyContainer.setVisibility(View.GONE);
        // Same as onRecordClicked, but hides the ready panel first.
        controller.startCountdown();
    }

    public void showLanguageDialog(View view) {
        LanguageAdapter adapter = controller.getLanguageAdapter();
        // Null until the questions are loaded.
        if (adapter == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, (dialog, which) -> {
                    adapter.setSelectedPosition(which);
                    controller.onLanguageSelected();
                    pauseView();
                })
                .show();
    }

    @Override
    public void onFinish() {
        // Counter callback: the countdown started in setProgressAt has ended, so recording begins.
        controller.startRecording();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        controller.onSurfaceAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture itself after this call.
        controller.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /** The camera cannot be used: back to the main screen. */
    @Override
    public void showTimer() {
        // Does nothing while detached from an activity.
        if (getActivity() != null) {
            // The cast assumes the host activity is a MainActivity.
            if (navigator == null) navigator = new RecordingNavigator((MainActivity) getActivity());
            navigator.showMainScreen();
        }
    }

    @Override
    public void setMaxProgressAt(int index, int size) {
        // The two values go to rescale as the preview's sides, as setPreviewSize does in
        // BaseRecordingFragment.
        binding.cameraSurface.rescale(index, size, 0, 0);
    }

    /** The questions are loaded (or another language chosen). */
    @Override
    public void pauseView() {
        LanguageAdapter adapter = controller.getLanguageAdapter();
        // getLanguageAdapter() is null before loading (see showLanguageDialog), so this relies on
        // the controller calling it only afterwards.
        ViewUtils3.setText(binding.tvLanguage, adapter.getLanguageName(adapter.getSelectedPosition()));
    }

    @Override
    public void restartView() {
        binding.readyContainer.setVisibility(View.GONE);
        binding.flCounter.setVisibility(View.VISIBLE);
        // Clears all three question bars to 0 for a new take.
        for (int i = 0; i < 3; i++) {
            setProgressColorAt(i, 0);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public void animateWith(Animation.AnimationListener listener) {
    }

    @Override
    public void setProgressAt(int index, int counter) {
        // Index and counter are ignored; this only starts the counter view, whose end calls
        // onFinish.
        binding.counterView.startCounter();
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /** Recording has started. */
    @Override
    public void showPlayer() {
        binding.tvRec.setVisibility(View.VISIBLE);
        binding.ivRecCircle.setVisibility(View.VISIBLE);
        binding.rvFilters.setVisibility(View.GONE);
    }

    @Override
    public void hideVideo() {
        binding.flCounter.setVisibility(View.GONE);
    }

    /** The progress of question {@code index} (0 to 2), in percent. */
    @Override
    public void setProgressColorAt(int index, int progress) {
        // Index 1 sets pbSecond; an index outside 0 to 2, such as 3, is ignored.
        ProgressBar[] bars = {binding.pbFirst, binding.pbSecond, binding.pbThird};
        if (index >= 0 && index < bars.length) {
            bars[index].setProgress(progress);
        }
    }

    @Override
    public void setTitle(String title) {
        ViewUtils3.setText(binding.question, title);
    }

    @Override
    public void showProgress(int counter) {
        // The counter value is ignored; only the question panel is shown.
        binding.questionContainer.setVisibility(View.VISIBLE);
    }

    /** The take is saved: the continue screen plays and uploads it. */
    @Override
    public void showLoadingView() {
        // The filter is read at this moment, so a later setVideoFilter does not reach the continue
        // screen.
        getBaseActivity().showFragment(ContinueVideoFragment.newInstance(filter));
    }

    @Override
    public void showError(Throwable throwable) {
        Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideContent() {
        binding.questionContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBack() {
        // Undoes showPlayer: the recording marks go and the filter list comes back.
        binding.tvRec.setVisibility(View.GONE);
        binding.ivRecCircle.setVisibility(View.GONE);
        binding.rvFilters.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUploadAlert() {
        Toast.makeText(getContext(), ViewUtils3.getString(R.string.video_upload_error, null), Toast.LENGTH_LONG).show();
    }

    @Override
    public void resumeView() {
        // Does the same as hideVideo: hides the counter frame.
        binding.flCounter.setVisibility(View.GONE);
    }

    @Override
    public void setVideoFilter(UtilsFilter.Filter filter) {
        this.filter = filter;
    }

    @Override
    public void showVideo() {
    }

    @Override
    public void hideLoaderView() {
    }
}
