/*
 * Shows a klip request screen for one message, which is read from Realm by the id in the
 * arguments. loadMessage wraps that message in a KlipRecorder, which acts as the controller and
 * calls back into the RecordView methods here to switch containers, update progress and finish.
 * The TextureView's surface callbacks and the fragment's resume and pause are forwarded to the
 * controller. When the controller calls showLoadingView, the cached klip file and the message id
 * go to VideoUploadService and the fragment pops itself. The Realm instance stays open from view
 * creation until onDestroyView.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.utils.UtilsFilter;
import co.renrara.morkva.utils.customviews.CounterView;
import co.renrara.morkva.utils.customviews.MyVideoView;

import java.io.File;
import timber.log.Timber;

import io.realm.Realm;

public class ChatVideoRequestFragment extends BaseFragment implements RecordView, TextureView.SurfaceTextureListener,
        CounterView.CounterInterface {

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Set in loadMessage during onCreateView; the null checks cover callbacks that arrive before
     * that.
     */
    protected TextureVideoController videoPresenter;

    private Context context;
    private CameraRecordBinding binding;

    protected MyVideoView videoView;

    private String messageId;

    /**
     * The message is read through this instance, which stays open for the life of the view and is
     * closed and nulled in onDestroyView.
     */
    private Realm realm;

    protected MyMessage message;

    AnimatorSet pulseAnimatorSet;

    /**
     * The id is stored under "message_id", the key loadMessage reads back.
     */
    public static ChatVideoRequestFragment newInstance(String messageId) {
        ChatVideoRequestFragment fragment = new ChatVideoRequestFragment();
        Bundle args = new Bundle();
        args.putString("message_id", messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final ViewDataBinding binder = DataBindingUtil.inflate(
                inflater, R.layout.fragment_chat_video_request, container, false);
        ViewUtils3.processContainer(container);
        binding = (CameraRecordBinding) binder;
        binding.setCameraHandler(this);
        binding.counterView.setMyInterface(this);
        videoView = binding.cameraSurface;
        videoView.setSurfaceTextureListener(this);
        loadMessage();
        ViewUtils3.processView(binding.rootLayout);
        final View v = binding.getRoot();
        ViewUtils3.processView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d(" ");
        if (videoPresenter != null) videoPresenter.pausePlayback();
    }

    private void startPlayback() {
        if (videoPresenter != null) videoPresenter.play();
    }

    /**
     * Any earlier instance is closed before a new one opens, so repeated view creation keeps only
     * one Realm open. findFirst gives null when no message has that _id, and the null is passed to
     * KlipRecorder as it is.
     */
    protected void loadMessage() {
        messageId = getArguments().getString("message_id");
        if (realm != null) realm.close();
        realm = Realm.getDefaultInstance();
        message = realm.where(MyMessage.class).equalTo("_id", messageId).findFirst();
        videoPresenter = new KlipRecorder(message, this);
    }

    @Override
    public void onDestroyView() {
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.cancel();
            pulseAnimatorSet = null;
        }
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroyView();
    }

    @Override
    public void hideContent() {
        binding.circleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the ready container and restarts the circle pulse.
     */
    @Override
    public void hideVideo() {
        binding.readyContainer.setVisibility(View.VISIBLE);
        startPulseAnimation();
    }

    @Override
    public void onBack() {
        binding.readyContainer.setVisibility(View.GONE);
    }

    @Override
    public void showVideo() {

    }

    @Override
    public void showPlayer() {
        binding.circleContainer.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        ViewUtils3.setText(binding.questionText, title);
    }

    @Override
    public void setSubtitle(String subtitle) {

    }

    @Override
    public void showProgress(int counter) {

    }

    @Override
    public void setProgressAt(int index, int counter) {
        binding.counterView.startCounter();
    }

    @Override
    public void setProgressColorAt(int index, int color) {
        // The second argument becomes the progress value; from Android N onward the change is
        // animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.recordProgress.setProgress(color, true);
        } else {
            binding.recordProgress.setProgress(color);
        }
    }

    @Override
    public void showTimer() {
        // Pops the back stack only while the fragment is still attached to an activity.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setMaxProgressAt(int index, int color) {
        // Passes both arguments to rescale, with zero for its last two parameters.
        binding.cameraSurface.rescale(index, color, 0, 0);
    }

    @Override
    public void setVideoFilter(UtilsFilter.Filter filter) {

    }

    @Override
    public void animateWith(Animation.AnimationListener listener) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showUploadAlert() {
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showLoadingView() {
        // The klip is expected at klip.mp4 in the app's cache directory; its path and the message
        // id go to VideoUploadService under the chat action, and showTimer then leaves the screen.
        String result = new File(getContext().getCacheDir(), "klip.mp4").getAbsolutePath();
        Intent intent = new Intent(getContext(), VideoUploadService.class);
        intent.setAction("co.renrara.morkva.chat");
        intent.putExtra("video_url", result);
        intent.putExtra("message_id", messageId);
        getBaseActivity().startServiceCompat(intent);
        showTimer();
    }

    @Override
    public void hideLoaderView() {

    }

    @Override
    public void resumeView() {

    }

    @Override
    public void pauseView() {

    }

    @Override
    public void restartView() {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (videoPresenter != null) videoPresenter.onSurfaceAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        // The controller prepares before the surface goes away, and returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (videoPresenter != null) videoPresenter.prepare();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The circle scales from 1 to 3 and back, 2000 ms per pass, forever. Each call stops the
     * previous set and builds a new one.
     */
    private void startPulseAnimation() {
        if (pulseAnimatorSet != null) pulseAnimatorSet.cancel();
        pulseAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.recordCircle, "scaleX", 1f, 3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.recordCircle, "scaleY", 1f, 3f);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimatorSet.setDuration(2000);
        pulseAnimatorSet.playTogether(scaleX, scaleY);
        pulseAnimatorSet.start();
    }

    @Override
    public void onDestroy() {
        // Clears the counter's callback so it can no longer reach onFinish after the fragment is
        // destroyed.
        binding.counterView.setMyInterface(null);
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        // When the counter finishes, the controller is released.
        videoPresenter.release();
    }
}
