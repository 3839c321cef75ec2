/*
 * Plays back the freshly recorded cache file preparing.mp4 with the chosen color filter. While it
 * plays, the titles of the saved questions appear as a subtitle that changes as playback moves
 * through equal time slices, one slice per question. Play opens a loader; onPrepared hides it,
 * computes the slice length and starts a 100 ms poll of the video position, which feeds titleAt
 * and, whenever the title changes, showTitle's fade. Completion or reshoot stops the poll.
 * Continue stops the video, copies the recording to myvideo.mp4, starts VideoUploadService with
 * that file and the saved user values, and navigates onward.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Question;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsAdditional;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsFile;
import co.renrara.morkva.utils.UtilsFilter;

import java.io.File;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import android.support.v7.app.AlertDialog;

import io.realm.Realm;
import io.realm.RealmList;

public class ContinueVideoFragment extends BaseFragment
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private ChatVideoMessageBinding binding;
    /**
     * Parsed from the "filter" argument in onCreateView and also sent to the upload service by
     * name.
     */
    UtilsFilter.Filter filter;
    String videoPath;
    RecordingNavigator navigator;

    /**
     * Filled by loadQuestions; titleAt indexes it by time slice.
     */
    private RealmList<Question> questions;
    /**
     * The position poll started in startTitleSync; it is disposed on completion, on reshoot and on
     * destroy.
     */
    private Disposable subscription;
    ObjectAnimator alphaAnimator;
    private String currentTitle;
    /**
     * Milliseconds of video per question; it stays 0 until onPrepared, and the poll skips ticks
     * while it is 0, so titleAt never divides by zero.
     */
    private int segmentDuration;
    private LoaderDialog loadingDialog;
    private boolean dialogShown;

    public static ContinueVideoFragment newInstance(UtilsFilter.Filter filter) {
        ContinueVideoFragment fragment = new ContinueVideoFragment();
        Bundle args = new Bundle();
        // The enum name round-trips through the bundle and is turned back into the constant with
        // valueOf in onCreateView.
        args.putString("filter", filter.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The navigator stays null unless the host is MainActivity.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding view = DataBindingUtil.inflate(inflater, R.layout.fragment_continue, container, false);
        ViewUtils3.prepareView(container);
        binding = (ChatVideoMessageBinding) view;
        binding.setProfileHandler(this);
        binding.setCustomer(UtilsDB.getMyCustomer());

        videoPath = new File(getContext().getCacheDir(), "preparing.mp4").getAbsolutePath();

        // A frame from the recording, tinted with the filter's color filter, is shown until the
        // video is prepared.
        Bitmap thumb = UtilsAdditional.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        filter = UtilsFilter.Filter.valueOf(getArguments().getString("filter"));
        binding.onlineIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        binding.onlineIcon.setColorFilter(UtilsFilter.getColorFilter(filter, getContext()));
        binding.onlineIcon.setImageBitmap(thumb);
        binding.videoView.setFilter(filter);

        View root = binding.getRoot();
        ViewUtils3.finishView(root);
        return root;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadQuestions();
        setupAlphaAnimation();
    }

    public void onContinueClick(View view) {
        binding.videoView.stop();

        // copy to cache
        UtilsFile.copyFile(getContext(), "preparing.mp4", "myvideo.mp4");
        String url = new File(getContext().getCacheDir(), "myvideo.mp4").getAbsolutePath();
        Intent uploadIntent = new Intent(getContext(), VideoUploadService.class);
        uploadIntent.setAction("co.renrara.morkva.profile");
        uploadIntent.putExtra("language", Preferences.getTempLanguage());
        uploadIntent.putExtra("question_id",Preferences.getTempQuestionIds());
        uploadIntent.putExtra("customer_id", Preferences.getMyId());
        uploadIntent.putExtra("video_url", url);
        uploadIntent.putExtra("auth", Preferences.getAuth());
        uploadIntent.putExtra("filter", filter.name());

        getActivity().startService(uploadIntent);

        Customer customer = UtilsDB.getMyCustomer();

        // A customer who already has both an avatar and a video goes straight to the main screen;
        // otherwise another continue screen opens with the FREESTYLE ordinal under "template".
        if (customer.getAvatar() != null && customer.getVideo() != null) {
            navigator.showMainScreen();
        } else {
            Bundle args = new Bundle();
            args.putInt("template", Consts.Template.FREESTYLE.ordinal());
            navigator.openContinueScreen(args);
        }
        AnalyticsHelper.continueBtnClick();
    }

    public void onPlayClick(View view) {
        binding.avatarImage.setVisibility(View.GONE);
        playVideo();
        AnalyticsHelper.playVideoAfterCaptureBtnClick();
    }

    public void onReshootClick(View view) {
        binding.videoView.stop();
        new AlertDialog.Builder(getActivity())
                .setTitle(getLocalizedString(R.string.alert_label))
                .setMessage(getLocalizedString(R.string.alert_reshoot))
                .setPositiveButton(getLocalizedString(R.string.yes), (dialog, which) -> onReshootConfirmed(dialog, which))
                .setNegativeButton(getLocalizedString(R.string.no), (dialog, which) -> onCancelReshoot(dialog, which))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onResume();
                    }
                })
                .show();
    }

    private void onReshootConfirmed(DialogInterface dialog, int which) {
        // Stops the title poll before leaving for the home screen.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();

        navigator.showHomeScreen();
        AnalyticsHelper.reshootVideoBtnClick();
    }

    /**
     * Does nothing; the dismiss listener restores the overlays through onResume.
     */
    private static void onCancelReshoot(DialogInterface dialog, int which) {

    }

    public void onNextClick(View view) {
        binding.videoView.stop();

        navigator.showMainScreen();
    }

    /**
     * Builds the question list from the comma-separated ids saved earlier, in that order;
     * an id with no matching row is skipped.
     */
    private void loadQuestions() {
        questions = new RealmList<>();
        // An empty saved string splits into one empty id, which matches no row, so the list ends
        // up empty.
        String[] ids = Preferences.getTempQuestionIds().split(",");
        Realm realm = Realm.getDefaultInstance();
        for (int i = 0; i < ids.length; i++) {
            Question question = realm.where(Question.class).equalTo("id", ids[i]).findFirst();
            if (question != null) questions.add(question);
        }
    }

    private void setupAlphaAnimation() {
        // Fades subtitleText from opaque to transparent over 300 ms and, with one reversed repeat,
        // back to opaque, for 600 ms in all; showTitle swaps the text at the repeat point, while
        // the text is invisible.
        alphaAnimator = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 1f, 0f);
        alphaAnimator.setRepeatCount(1);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setDuration(300);
    }

    private void playVideo() {
        // The listeners are set again on every play because onStop clears all three.
        binding.videoView.setStopped(false);
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnCompletionListener(this);
        binding.videoView.setOnErrorListener(this);

        // The overlay becomes the replay icon, which onCompletion shows again.
        binding.avatarImage.setImageResource(R.drawable.ic_replay);
        binding.videoView.setVideoPathLocal(videoPath, false);

        loadingDialog = LoaderDialog.newInstance();
        loadingDialog.showLoader(getChildFragmentManager());
        // The dialog stays up until onPrepared or onError dismisses it.
        dialogShown = true;
    }

    private void startTitleSync() {
        // Needs at least one question; setupSegments calls this only when the list is non-empty.
        currentTitle = questions.get(0).getTitle();
        ViewUtils3.setText(binding.subtitleText, currentTitle);
        // Reads the video position every 100 ms and drops positions of 0 or less and ticks before
        // segmentDuration is set; a title passes on only when it differs from the one shown, so
        // showTitle runs once per slice change. An error is only logged, and it ends the poll.
        subscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .map(o -> binding.videoView.getCurrentPosition())
                .filter(currentPosition -> currentPosition > 0)
                .compose(getComposer())
                .filter((currentPosition) -> segmentDuration != 0)
                .map(currentPosition -> titleAt(currentPosition))
                .filter(title -> !title.equals(currentTitle))
                .subscribe(title -> showTitle(title), throwable -> logError(throwable));
    }

    private String titleAt(int currentPosition) {
        // The slice index is (position + 1) / segmentDuration; for example, 9000 ms and 3
        // questions give 3000 ms slices, so 1499 maps to 0, 2999 to 1 and 8999 to 3, which the
        // next line clamps to 2.
        int index = (currentPosition + 1) / segmentDuration;
        if (index >= questions.size()) index = questions.size() - 1;
        return questions.get(index).getTitle();
    }

    private void showTitle(String title) {
        // currentTitle is updated at once so the poll's change filter stops passing this title,
        // while the visible text changes only at the animation's repeat.
        currentTitle = title;
        // A fresh listener is added for each title and removes itself when the animation ends.
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                alphaAnimator.removeListener(this);
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {
                // Runs at the fade's midpoint, when the view is fully transparent, and reads
                // currentTitle at that moment.
                ViewUtils3.setText(binding.subtitleText, currentTitle);
            }
        });
        alphaAnimator.start();
    }

    private void logError(Throwable throwable) {
        Timber.e(throwable, " ");
    }

    @Override public void onCompletion(MediaPlayer mp) {
        binding.avatarImage.setVisibility(View.VISIBLE);
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();
    }

    /**
     * Hides the loader if playback was started; returning false lets the media player go on to
     * call onCompletion, which restores the overlay and stops the poll.
     */
    @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        if (loadingDialog != null) loadingDialog.hideLoader();
        return false;
    }

    @Override public void onPrepared(MediaPlayer mp) {
        loadingDialog.hideLoader();
        // The duration that setupSegments needs is known only once the video is prepared.
        setupSegments();
        binding.onlineIcon.setVisibility(View.GONE);
    }

    private void setupSegments() {
        if (questions.size() > 0) {
            // Uses integer division: 10000 ms over 3 questions gives 3333 ms slices, and the
            // leftover milliseconds fall into the last slice through titleAt's clamp.
            segmentDuration = binding.videoView.getDuration() / questions.size();
            startTitleSync();
        }
    }

    @Override public void onResume() {
        super.onResume();
        binding.videoView.setmSurfaceWasNull(false);
        // Restores the thumbnail and play overlay and clears the subtitle, which is the state
        // before playback; the reshoot dialog's dismiss listener also calls this.
        binding.onlineIcon.setVisibility(View.VISIBLE);
        binding.avatarImage.setVisibility(View.VISIBLE);
        ViewUtils3.setText(binding.subtitleText, "");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback and detaches this fragment as listener, so no player callback arrives
        // while the fragment is stopped.
        binding.videoView.stop();
        binding.videoView.setOnPreparedListener(null);
        binding.videoView.setOnCompletionListener(null);
        binding.videoView.setOnErrorListener(null);
    }

    @Override public void onDestroy() {
        // Disposes the poll and releases the video view before the fragment goes.
        if (subscription != null) subscription.dispose();
        if (binding.videoView != null) binding.videoView.release(true);
        super.onDestroy();
    }
}
