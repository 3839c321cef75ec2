/*
 * Abstract base for a screen that plays one customer's profile video with timed subtitle
 * questions, segment progress bars, and report, block and like actions. Subclasses supply the
 * layout, customer id, back navigation and empty-video handling, and call playVideo, which
 * registers this fragment as the player's prepare, completion and error listener. Once the video
 * is prepared, its duration is split evenly among the customer's questions. A 1 ms interval then
 * polls the playback position to pick the current question, fill the matching progress bar and
 * fade the subtitle in. Taps on the video seek between those segments, and completion flashes a
 * background view and reveals the replay overlay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.ReasonModel;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsFilter;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

import com.crashlytics.android.Crashlytics;

import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.support.v7.app.AlertDialog;

import io.realm.Realm;

public abstract class BaseCustomerVideoFragment extends BaseFragment implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    //VIEWS
    protected ObjectAnimator fadeAnim;
    /**
     * Bound in bindViews only when the layout has R.id.video of this type. playVideo,
     * restartVideo, resumeVideo and pauseVideo use it without a null check.
     */
    protected MyVideoView videoView;
    protected ImageView ivPlayDrawer;
    protected ImageView thumbnail;
    protected ImageView ivChat;
    protected ModTextView tvDistance;
    protected ModTextView tvAge;
    protected ModTextView subtitle;
    protected ModTextView tvInfo;
    protected RelativeLayout llReplay;
    protected LinearLayout llBottomBar;
    protected LinearLayout llNoVideo;
    protected View vBgAnim;
    /**
     * Created in onCreateView before any view is bound, so showLoading and hideLoading work from
     * any later callback.
     */
    private LoaderDialog mLoader;

    protected ProgressBar pbFirst;
    protected ProgressBar pbSecond;
    protected ProgressBar pbThird;
    //VARS
    protected String lastQuestion = "";
    /**
     * Subscription of the subtitle polling stream. It is replaced each time applySubtitleProcess
     * runs and disposed in onDestroy.
     */
    protected Disposable questionDisposable;

    /**
     * Layout inflated in onCreateView; ids missing from it leave the matching fields null.
     */
    protected abstract int getLayoutId();

    /**
     * Each step that needs customer data looks this id up afresh with UtilsDB.getCustomerById
     * instead of keeping a cached customer.
     */
    protected abstract String getCustomerId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before any showLoading call, which dereferences mLoader.
        createLoader();
        // The keep-screen-on flag added here is cleared again in onDestroyView.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewUtils3.setupView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run first because the listeners, the customer info and the fade animator
        // all read fields it assigns. Without it the animator would target a null subtitle.
        bindViews(view);
        subscribeViews(view);
        applyCustomerInfo();
        createFadeAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pauseVideo in onStop, so playback resumes each time the fragment returns to
        // the foreground.
        resumeVideo();

    }

    public void resumeVideo(){
        Timber.d("onResumeReact");
        videoView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseVideo();
    }

    public void pauseVideo(){
        Timber.d("onPause");
        videoView.stop();
    }

    /**
     * Called from the back button, for a customer missing from the database, on a player error,
     * and after blocking.
     */
    protected abstract void goBack();

    private void bindViews(View view) {
        // Each lookup assigns its field only when the view exists and has the expected type, so
        // fields for views absent from the layout stay null. vBgAnim and llReplay are assigned
        // without that check.
        View video = view.findViewById(R.id.video);
        if (video != null && video instanceof MyVideoView) {
            videoView = (MyVideoView) video;
        }
        View iv_play = view.findViewById(R.id.iv_play);
        if (iv_play != null && iv_play instanceof ImageView) {
            ivPlayDrawer = (ImageView) iv_play;
        }
        View thumb = view.findViewById(R.id.thumbnail);
        if (thumb != null && thumb instanceof ImageView) {
            thumbnail = (ImageView) thumb;
        }
        View iv_chat = view.findViewById(R.id.iv_options);
        if (iv_chat != null && iv_chat instanceof ImageView) {
            this.ivChat = (ImageView) iv_chat;
        }
        View tv_distance = view.findViewById(R.id.tv_distance);
        if (tv_distance != null && tv_distance instanceof ModTextView) {
            this.tvDistance = (ModTextView) tv_distance;
        }
        View tv_age = view.findViewById(R.id.tv_age);
        if (tv_age != null && tv_age instanceof ModTextView) {
            this.tvAge = (ModTextView) tv_age;
        }
        View subtitle2 = view.findViewById(R.id.subtitle);
        if (subtitle2 != null && subtitle2 instanceof TextView) {
            this.subtitle = (ModTextView) subtitle2;
        }
        View llOptions = view.findViewById(R.id.ll_bottom_bar);
        if (llOptions != null && llOptions instanceof LinearLayout) {
            this.llBottomBar = (LinearLayout) llOptions;
        }
        View llNoVideo = view.findViewById(R.id.ll_no_video);
        if (llNoVideo != null && llNoVideo instanceof LinearLayout) {
            this.llNoVideo = (LinearLayout) llNoVideo;
        }
        vBgAnim = view.findViewById(R.id.v_bg_anim);
        llReplay = view.findViewById(R.id.rl_replay);
        View tvInfo = view.findViewById(R.id.tv_info);
        if (tvInfo != null && tvInfo instanceof ModTextView) {
            this.tvInfo = (ModTextView) tvInfo;
        }
        View pbFirst = view.findViewById(R.id.pb_first);
        if (pbFirst != null && pbFirst instanceof ProgressBar) {
            this.pbFirst = (ProgressBar) pbFirst;
        }
        View pbSec = view.findViewById(R.id.pb_second);
        if (pbSec != null && pbSec instanceof ProgressBar) {
            this.pbSecond = (ProgressBar) pbSec;
        }
        View pbThird = view.findViewById(R.id.pb_third);
        if (pbThird != null && pbThird instanceof ProgressBar) {
            this.pbThird = (ProgressBar) pbThird;
        }

        // Runs last because it needs videoView, which is bound above.
        setupTouchListener();
    }

    private void subscribeViews(View view) {
        View ivBack = view.findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }

        // The options and replay taps are wired only for views the layout provides. onOptionsClick
        // does nothing unless a subclass overrides it.
        if (ivChat != null) {
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsClick(v);
                }
            });
        }

        if (ivPlayDrawer != null) {
            ivPlayDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restartVideo();
                }
            });
        }
    }

    /**
     * The loader shown here is hidden again by onPrepared or onError. The replay overlay is
     * removed before the view restarts.
     */
    protected void restartVideo() {
        showLoading();
        videoView.setVisibility(View.VISIBLE);
        llReplay.setVisibility(View.GONE);
        videoView.restart();
    }


    private void createLoader() {
        mLoader = LoaderDialog.newInstance();

    }

    /**
     * Fills the header views from the stored customer; with no stored customer, nothing is filled
     * in.
     */
    private void applyCustomerInfo() {
        Customer customer = UtilsDB.getCustomerById(getCustomerId());
        if (customer != null) {
            getBaseActivity().loadAvatar(thumbnail, customer);
            if (tvAge != null) {
                ViewUtils3.setText(tvAge, getAgeText(customer));
            }
            if (tvDistance != null) {
                ViewUtils3.setText(tvDistance, getDistanceText(customer));
            }
            if (videoView != null && customer.getFilter() != null) {
                // Enum valueOf throws IllegalArgumentException if the stored filter name is not a
                // constant of UtilsFilter.Filter.
                UtilsFilter.Filter filter = UtilsFilter.Filter.valueOf(customer.getFilter());
                videoView.setFilter(filter);
                // apply filter on thumb
                thumbnail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The same filter is drawn over the thumbnail in a software layer, so the still
                // image matches the filtered video.
                thumbnail.setColorFilter(UtilsFilter.getColorFilter(filter, getContext()));
            }
            if (tvInfo != null) {
                // The info line shows the name and the age separated by a comma.
                ViewUtils3.setText(tvInfo, String.format("%s, %s", customer.getName(), customer.getAge()));
            }
        }
    }

    /**
     * Runs from onPrepared, so the duration is read after the video is prepared. Example: 21000 ms
     * over 3 questions gives questionDuration 7000, and integer division drops the remainder, so
     * 20000 ms gives 6666. With no customer or no questions, nothing is polled and
     * questionDuration keeps its value.
     */
    private void applySubtitles() {
        Customer customerPartner = UtilsDB.getCustomerById(getCustomerId());
        if (customerPartner != null && customerPartner.getQuestionArr().size() > 0) {
            int duration = videoView.getDuration();
            questionDuration = duration / customerPartner.getQuestionArr().size();
            applySubtitleProcess();
        } else {
            Timber.d("false applySubtitleProcess");
        }
    }

    private void createFadeAnimation() {

        // Alpha goes from 1 to 0 in 500 ms and then reverses once back to 1, so one run lasts 1000
        // ms. The subtitle text is swapped at the repeat, while it is fully transparent.
        fadeAnim = ObjectAnimator.ofFloat(subtitle, "alpha", 1f, 0);
        fadeAnim.setRepeatCount(1);
        fadeAnim.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnim.setDuration(500);

    }

    /**
     * Listeners are registered before setVideoPath so that this load's prepare, completion and
     * error events reach this fragment. The replay overlay is left as it is when the view reports
     * completion.
     */
    protected void playVideo() {
        Timber.d("playVideo");
        Customer customerPartner1 = UtilsDB.getCustomerById(getCustomerId());
        if (!videoView.isComplete()) {
            llReplay.setVisibility(View.GONE);
        }
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        if (customerPartner1 != null) {
            Timber.d("mCustomerPartner.getVideoHSL() != null = %s ", customerPartner1.getVideoHSL() != null);
            // loadCustomerDetails runs before the path check, so the customer is marked seen even
            // when the video turns out to be empty.
            String video = getVideoPath(customerPartner1);
            loadCustomerDetails();
            if (!TextUtils.isEmpty(video)) {
                Timber.d("!TextUtils.isEmpty(video)");
                // The second argument tells the view whether the path is the HLS one.
                videoView.setVideoPath(video, customerPartner1.getVideoHSL() != null);
            } else {
                // An empty path is logged to Crashlytics as a non-fatal exception, then handed to
                // the subclass through onVideoEmpty.
                Crashlytics.getInstance()

                        .core.logException(new Exception("Video is empty for " + customerPartner1.getName() + "(" + customerPartner1.getId() + ")"));
                onVideoEmpty();

            }

        } else {
            // A customer missing from the database closes the screen.
            goBack();
        }
    }

    protected abstract void onVideoEmpty();

    /**
     * The HLS path wins whenever it is non-null. A non-null empty one is returned as it is, and
     * playVideo then treats it as no video.
     */
    protected String getVideoPath(Customer customerPartner) {
        return customerPartner.getVideoHSL() != null ? customerPartner.getVideoHSL() : customerPartner.getVideo();
    }

    /**
     * Highest question index shown so far; -1 before the first one is shown.
     */
    private int lastQuestionIndex = -1;

    private void applySubtitleProcess() {
        Timber.d("applySubtitleProcess");
        Customer customerPartner = UtilsDB.getCustomerById(getCustomerId());
        // Resetting both markers lets the first question show again after a new prepare.
        lastQuestionIndex = -1;
        lastQuestion = "";
        // Any previous polling stream is disposed, so only one stream updates the bars and the
        // subtitle.
        if (questionDisposable != null) {
            questionDisposable.dispose();
        }
        // Every 1 ms tick reads the position on the main thread and maps it to a segment index,
        // which also updates the bars. Only indexes above lastQuestionIndex pass, and they are
        // turned into question text. Errors are only printed and end the stream.
        questionDisposable = Observable
                .interval(1, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(this::readPosition)
                .map(this::toQuestionIndex)
                .filter(this::isNewQuestion)
                .map(this::updateQuestion)
                .subscribe(this::showQuestion, this::logError);
    }

    private Integer readPosition(Long aLong) throws Exception {
        return videoView.getCurrentPosition();
    }

    /**
     * Only rising indexes pass, so seeking back shows no earlier question until the index climbs
     * above the last one. An index of -1 never passes.
     */
    private boolean isNewQuestion(Integer num) throws Exception {
        return num > lastQuestionIndex;
    }

    /**
     * Length of one question segment in ms; 0 until applySubtitles sets it.
     */
    private int questionDuration;

    /**
     * Adds 1 before dividing, so the index moves one ms early. Example with 7000: position 6998
     * gives 0 and 6999 gives 1. The bars are updated here, before the filter, so they move on
     * every tick.
     */
    private int toQuestionIndex(int num) {
        int index;
        if (questionDuration != 0) {
            index = (num + 1) / questionDuration;
            updateProgressBars(index, num);
        } else {
            index = -1;
        }
        return index;
    }

    /**
     * Records the index first, so later ticks in the same segment are filtered out. Indexes past
     * the list are clamped to the last question: with 3 questions and 7000 ms segments, index 3 at
     * 21000 ms becomes 2.
     */
    private String updateQuestion(int index) {
        lastQuestionIndex = index;


        Customer customerPartner = UtilsDB.getCustomerById(getCustomerId());
        if (customerPartner != null) {
            index = index >= customerPartner.getQuestionArr().size() ? customerPartner.getQuestionArr().size() - 1 : index;
            return customerPartner.getQuestionArr().get(index).getTitle();
        } else {
            return "";
        }

    }

    /**
     * The progress inside the current segment is measured against questionDuration. Example:
     * position 10500 at index 1 with questionDuration 7000 gives (1.5 - 1) * 100 = 50.
     */
    private void updateProgressBars(int index, int num) {

        // each question segment takes questionDuration ms of the video
        int progress = (int) (((float) num / questionDuration - index) * 100);

        // A progress of 0 at the start of index 0 clears the later bars, as after a replay. At the
        // start of index 1 the first bar is filled and the third cleared, and at index 2 the
        // second bar is filled. Truncation gives 0 during the first 1% of a segment, and an index
        // of 3 or more changes no bar.
        ProgressBar progressBar = null;
        switch (index) {
            case 0:
                if(progress == 0) {
                    if (pbSecond != null && pbThird != null) {
                        pbSecond.setProgress(0);
                        pbThird.setProgress(0);
                    }
                }
                progressBar = pbFirst;
                break;
            case 1:
                if(progress == 0) {
                    if (pbFirst != null) {
                        pbFirst.setProgress(100);
                        pbThird.setProgress(0);
                    }
                }
                progressBar = pbSecond;
                break;
            case 2:
                if(progress == 0){
                    if(pbSecond != null){
                        pbSecond.setProgress(100);
                    }
                }
                progressBar = pbThird;
                break;
            default:
                break;
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    private void showQuestion(String question) {
        Timber.d("question = %s", question);
        // The same question is never animated twice in a row. lastQuestion keeps the last text shown.
        if (!question.equals(lastQuestion)) {

            lastQuestion = question;

            // The listener removes itself at the end, so each new question adds one listener for
            // one run. At the repeat, with the subtitle transparent, it sets the text from
            // lastQuestion.
            fadeAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fadeAnim.removeListener(this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    ViewUtils3.setText(subtitle, lastQuestion);
                }
            });
            fadeAnim.start();
        }
    }

    private void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Sends a view request for the customer and ignores its result, then marks the stored customer
     * seen.
     */
    private void loadCustomerDetails() {
        Customer customer = UtilsDB.getCustomerById(getCustomerId());
        dataHelper.viewCustomer(customer.getId())
                .compose(getComposer())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseRoot) o);
                    }

                    public void handleResponse(ResponseRoot root) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // executeTransaction wraps the change because Realm allows writes to managed objects only
        // inside a transaction. try-with-resources closes the instance afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((bgRealm) -> markCustomerSeen(customer, bgRealm));
        }
    }

    private static void markCustomerSeen(Customer customer, Realm bgRealm) {
        customer.setSeen(true);
    }

    /**
     * Sends the reason for the customer. Success only logs an analytics event, chosen by whether
     * the user's own profile has a video, and failure only prints the trace.
     */
    protected void reportCustomer(String customerId, ReasonModel reason) {

        dataHelper.sendReason(customerId, reason)
                .compose(getComposer())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseRoot) o);
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("onComplete");
                        if (!UtilsDB.myCustomerHasVideo()) {

                            AnalyticsHelper.feedProfileReportWithoutVideo();
                        } else {
                            AnalyticsHelper.feedProfileReport();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void handleResponse(ResponseRoot root) {
                        Timber.d("onNext");

                    }
                });
    }

    /**
     * Completion and error take the same path: the loader is hidden, this fragment's customer is
     * deleted from the local database, the screen closes and an analytics event is sent. A failed
     * request therefore still removes the customer locally.
     */
    protected void blockCustomer(String customerId, ReasonModel reason) {

        dataHelper.sendReason(customerId, reason)
                .compose(getComposer())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseRoot) o);
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("onComplete");
                        hideLoading();
                        UtilsDB.deleteCustomerById(getCustomerId());
                        goBack();
                        if (!UtilsDB.myCustomerHasVideo()) {

                            AnalyticsHelper.feedProfileBlockWithoutVideo();
                        } else {
                            AnalyticsHelper.feedProfileBlock();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        UtilsDB.deleteCustomerById(getCustomerId());
                        goBack();
                        if (!UtilsDB.myCustomerHasVideo()) {

                            AnalyticsHelper.feedProfileBlockWithoutVideo();
                        } else {
                            AnalyticsHelper.feedProfileBlock();
                        }

                    }

                    public void handleResponse(ResponseRoot root) {
                        Timber.d("onNext");
                    }
                });
    }

    /**
     * Ends the loading started by restartVideo and reveals the video by hiding the thumbnail and
     * overlay. It then starts the subtitle timing, now that the duration is known.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        hideLoading();
        llReplay.setVisibility(View.GONE);
        thumbnail.setVisibility(View.GONE);
        applySubtitles();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        animateVideoCompletion();
    }

    /**
     * Shows the host's internet error when the host is MainActivity or ChatActivity, then leaves
     * the screen. Returning false reports the error to the player as not handled.
     */
    @Override
    public boolean onError(final MediaPlayer mp, int what, final int extra) {
        Timber.d("onError");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showInternetError();
        } else if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).showInternetError();
        }
        hideLoading();
        goBack();
        return false;
    }

    protected void showLoading() {
        mLoader.showLoader(getChildFragmentManager());
    }


    protected void hideLoading() {
        // An IllegalStateException from hiding is ignored, so a hide that arrives when the loader
        // can no longer be dismissed does not crash.
        try {
            mLoader.hideLoader();
        }catch (IllegalStateException ignored){

        }
    }

    /**
     * The distance is followed by the localized km string.
     */
    public String getDistanceText(Customer customer) {
        return String.format("%s %s", customer.getDistance(), getLocalizedString(R.string.km));
    }

    public String getAgeText(Customer customer) {
        return String.format("%s", customer.getAge());
    }

    protected void onOptionsClick(View view) {
    }

    /**
     * Returns false and shows the upload alert when the preference says no video is uploaded.
     */
    protected boolean checkVideoUploaded() {
        if (!Preferences.isVideoUploaded()) {
            showUploadVideoAlert();
            return false;
        }
        return true;
    }

    /**
     * Blocks a like only for users without a video whose remaining limit is 0 or less. It then
     * calls onLikesLimitReached, which does nothing unless a subclass overrides it.
     */
    protected boolean canSendLike() {
        // if user has no video and limit is reached
        if (!UtilsDB.myCustomerHasVideo() && Preferences.getLikesLimit() <= 0) {
            onLikesLimitReached();
            return false;
        }
        return true;
    }

    /**
     * Applies the same rule and the same hook as canSendLike.
     */
    protected boolean canSendLikeOrWarn() {
        // if user has no video and limit is reached

        if (!UtilsDB.myCustomerHasVideo() && Preferences.getLikesLimit() <= 0) {
            onLikesLimitReached();
            return false;
        }
        return true;
    }

    protected void onLikesLimitReached() {
    }

    /**
     * Returns false only when offline and hosted by MainActivity, after showing its internet
     * error. Any other host gets true even when offline.
     */
    protected boolean checkConnected() {
        if (!Preferences.isConnected()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showInternetError();
                return false;
            }
        }
        return true;
    }

    /**
     * Counts down only for users without a video and never below 0. Example: a limit of 1 becomes
     * 0, after which canSendLike returns false.
     */
    protected void decrementLikesLimit() {
        // if user has no video
        if (!UtilsDB.myCustomerHasVideo() && Preferences.getLikesLimit() > 0) {
            Preferences.setLikesLimit(Preferences.getLikesLimit() - 1);
        }
    }

    /**
     * Fills the last bar, then fades vBgAnim in over 500 ms and out again. At the repeat, while it
     * is opaque, the subtitle is cleared and the thumbnail and replay overlay are shown, so they
     * appear as it fades out.
     */
    private void animateVideoCompletion() {
        if (pbThird != null) {
            pbThird.setProgress(100);
        }
        Timber.d("onVideoCompletion");
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(vBgAnim, "alpha", 0f, 1f);
        bgAnim.setRepeatCount(1);
        bgAnim.setRepeatMode(ValueAnimator.REVERSE);
        bgAnim.setDuration(500);

        bgAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (vBgAnim != null) {
                    vBgAnim.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (vBgAnim != null) {
                    vBgAnim.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                ViewUtils3.setText(subtitle, "");
                thumbnail.setVisibility(View.VISIBLE);
                llReplay.setVisibility(View.VISIBLE);
            }
        });
        bgAnim.start();
    }

    @Override
    public void onDestroy() {
        // The polling stream is disposed before the player is released.
        if (questionDisposable != null) {
            questionDisposable.dispose();
        }
        if (videoView != null)
            videoView.release(true);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the flag set in onCreateView.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroyView();
    }

    private void setupTouchListener() {
        if (videoView != null) {
            videoView.setOnTouchListener((v, event) -> onVideoTouch(v, event));
        }
    }

    // a tap on the left half seeks to the previous question segment, on the right half to the next
    private boolean onVideoTouch(View view, MotionEvent event) {
        // Only ACTION_UP on a view that is not stopped is handled, and a zero width skips the
        // halving.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!videoView.isStopped()) {
                float x = event.getX();
                if (view.getWidth() != 0) {
                    float center = view.getWidth() / 2;
                    // Segments last questionDuration, or 7000 ms before it is known. Example: with
                    // 7000 ms, at 15000 ms the index is 2. A left tap seeks to 7000 and a right
                    // tap to 21000.
                    int segment = questionDuration != 0 ? questionDuration : 7000;
                    int index = videoView.getCurrentPosition() / segment;
                    if (x < center) {

                        // Decrementing before the switch clears the bars from the target segment
                        // onward. From the first segment the index becomes -1, which matches no
                        // case.
                        index--;
                        switch (index) {
                            case 0:
                                pbFirst.setProgress(0);
                                pbSecond.setProgress(0);
                                pbThird.setProgress(0);
                                break;
                            case 1:
                                pbSecond.setProgress(0);
                                pbThird.setProgress(0);
                                break;
                            case 2:
                                pbThird.setProgress(0);
                                break;
                            default:
                                break;
                        }
                        videoView.setCurrentPosition(index * segment);
                        Timber.d("click left");

                    } else {
                        Timber.d("click right");
                        // Seeks to the start of the next segment; the polling stream then shows
                        // its question because the index rises.
                        videoView.setCurrentPosition((index + 1) * segment);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    /**
     * The OK button runs onAlertOk, which does nothing, and the dialog closes when the button is
     * pressed.
     */
    protected void showUploadVideoAlert() {

        new AlertDialog.Builder(getActivity())
                .setTitle(getLocalizedString(R.string.alert))
                .setMessage(getLocalizedString(R.string.alert_upload_on_video))
                .setPositiveButton(getLocalizedString(R.string.ok),
                        (dialog, which) -> {
                            onAlertOk(dialog, which);
                        }).show();
    }

    private static void onAlertOk(DialogInterface dialog, int which) {

    }
}
