/*
 * Hosts the signed-in home screen: onCreate builds the injection component before the superclass
 * runs. It then either logs out when no stored customer exists, or hands routing to a
 * HomePresenter and sets up the upload banner, push messaging and notifications. Presenter
 * callbacks arrive through the HomeView methods and are passed on to the navigator fields. REST
 * errors and broadcast errors both end in onBillingError, where HTTP 401 and 403 log out and 409
 * clears the avatar. Two private receivers live from onCreate to onDestroy and relay upload
 * progress, completion, failures and feed updates, while the connectivity receiver is attached
 * only between onResume and onPause.
 */
package co.renrara.morkva.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.broadcast.InternetReceiver;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.service.LogoutService;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsNotification;
import co.renrara.morkva.utils.UtilsUpdate;
import co.renrara.morkva.utils.behaviors.MyAnimationListener;
import co.renrara.morkva.utils.kotlin_extensions.CommonUtils;
import co.renrara.morkva.utils.kotlin_extensions.ViewUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import android.support.v7.app.AlertDialog;
import unnamed.BaseBillingActivity;
import unnamed.ActivityComponent;
import unnamed.ActivityInjector;
import unnamed.CameraFragment;
import unnamed.ChatRouter;
import unnamed.FeedNavigator;
import unnamed.GdprDialog;
import unnamed.HomeNavigator;
import unnamed.HomePresenter;
import unnamed.HomeView;
import timber.log.Timber;
import unnamed.BaseHomeView;
import unnamed.NavigationFragment;
import unnamed.NetworkStateListener;
import unnamed.NetworkModule;
import unnamed.NewMatchDialog;
import unnamed.NewMatchFragment;
import unnamed.Placeholders;
import javax.inject.Provider;
import unnamed.RecordingNavigator;
import unnamed.ViewUtils3;

/**
 * Also acts as a raw Provider whose get returns the ActivityInjector, and as the
 * NetworkStateListener that InternetReceiver calls through setNetworkState.
 */
public class MainActivity extends BaseBillingActivity implements HomeView, Provider, NetworkStateListener {
    /**
     * Plain intent with no extras; handleIntentAction does nothing unless a morkva_action extra is
     * present.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Set by MainActivity_ViewBinding; it is the banner that uploadInfoAnimator slides in and the
     * hide animation from setupUploadInfoAnimation slides out.
     */
    @BindView(R.id.ll_uploaded)
    public ViewGroup videoUploadInfoViewGroup;
    /**
     * These four navigators are never assigned in this class, yet onCreate and most callbacks call
     * them directly, so they must be populated before those calls run.
     */
    public HomeNavigator mainNavigator;
    public ChatRouter chatNavigator;
    public RecordingNavigator avatarPresenter;
    public FeedNavigator feedPresenter;
    private InternetReceiver internetReceiver;
    private HomePresenter startupController;
    private ActivityInjector component;
    /**
     * ProgressReceiver writes the latest upload progress value here through setSelectedTab, and
     * getSelectedTab returns it unchanged.
     */
    private int selectedTab = 0;
    /**
     * Created only in setupUploadInfoAnimation, which runs only when a customer is stored;
     * otherwise it stays null when ProgressReceiver gets a complete broadcast.
     */
    private ObjectAnimator uploadInfoAnimator;
    private ProgressReceiver progressReceiver;
    private FeedErrorReceiver feedErrorReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resizes the window for the soft keyboard before any content view is set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The component must exist before super.onCreate, because get() and getComponent() return
        // it and the inject call just after needs it.
        initComponent();
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentViewFromResource(R.layout.activity_main);
        ViewUtils3.prepareRootView(ViewUtils.getRootView(this));
        // Shared receiver instance; it is registered for connectivity changes only in onResume.
        internetReceiver = InternetReceiver.getInstance();
        startupController = new HomePresenter(this);
        // The progress and feed receivers are registered here even on the logout path, and
        // unregisterReceivers in onDestroy removes them.
        registerReceivers();
        // No stored customer means no session: the presenter logs out and all home setup is
        // skipped.
        if (UtilsDB.getMyCustomer() == null) {
            startupController.logout();
        } else {
            UtilsUpdate.getInstance().setMainNavigator(mainNavigator);
            UtilsUpdate.getInstance().inject(getApplicationContext());
            // presenter comes from the superclass; the home presenter is attached to it before
            // routeNext picks the first screen.
            startupController.attach(presenter);
            startupController.routeNext();
            UtilsDB.removeAllTemps();
            setupUploadInfoAnimation();
            startUpdatesIfNeeded();
            getActivityComponent().setOnline();
            UtilsDB.clearEvents();
            feedPresenter.openNotifications();
            // Shown on each creation while Preferences still reports the GDPR dialog as not shown.
            if (!Preferences.isGDPRShown()) {
                GdprDialog.getInstance().showLoaderWithCancel(getSupportFragmentManager(), false);
            }
        }
        // Checked on both branches, so an offline start shows the internet error even right after
        // a logout.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showInternetError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // API tokens are reloaded on every resume, not only on creation.
        startupController.loadApiTokens();
        // Registered here and unregistered in onPause, so connectivity changes reach
        // setNetworkState only while the activity is in the foreground.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(internetReceiver, filter);
        internetReceiver.addListener(this);
        internetReceiver.updateConnectionPreference(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        startupController.onPause();
        internetReceiver.removeListener(this);
        unregisterReceiver(internetReceiver);
    }

    @Override
    public void onDestroy() {
        // Presenter teardown runs first, and the receivers registered in onCreate are removed
        // before super.onDestroy.
        startupController.onDestroy();
        initAppServices();
        unregisterReceivers();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");
        // A visible NavigationFragment consumes back by publishing a ListenerMarker, and the
        // activity stays open; otherwise the normal back handling runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NavigationFragment.class.getSimpleName());
        if (fragment != null && fragment.isVisible()) {
            navigator.publish(new Placeholders.ListenerMarker());
        } else {
            NewMatchFragment newMatchFragment = (NewMatchFragment) getSupportFragmentManager().findFragmentByTag(NewMatchFragment.class.getSimpleName());
            if (newMatchFragment != null && newMatchFragment.isVisible()) {
                // Leaving a visible new-match screen that has a dialog id and was not opened from
                // a notification posts a new-match notification for that customer and dialog.
                if ((newMatchFragment.getDialogId() != null && !newMatchFragment.isFromNotification())) {
                    UtilsNotification.sendNewMatchNotification(newMatchFragment.getCustomerId(), newMatchFragment.getDialogId(), MainActivity.this);
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity handles notification extras in the same way as refreshScreen does.
        reactOnIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is ignored for every request code.
        if (resultCode != RESULT_OK) return;
        // Only request code 10101 is handled: its settings_action extra picks the branch, and a
        // missing extra defaults to 0, which logs out.
        if (requestCode == 10101) {
            switch (data.getIntExtra("settings_action", 0)) {
                case 0:
                    LogoutService.logout(this, false, true);
                    break;
                case 1:
                    // The feed is reloaded only when settings report a change: it shows the
                    // loading screen, deletes the cached nearby customers, then requests a new
                    // location.
                    Boolean wasFeedChanged = data.getBooleanExtra("was_feed_changed", false);
                    if (wasFeedChanged) {
                        feedPresenter.showLoadingScreen();
                        UtilsDB.deleteNearbyCustomers();
                        requestLocation();
                    }
                    break;
                default: //do nothing for now
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permisssions, int[] results) {
        Timber.d("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permisssions, results);
        // Computed before the request-code dispatch; refused permissions are tracked for every
        // request code.
        boolean permissionsGranted = allPermissionsGranted(results);
        trackRefusedPermissions(permisssions, results);
        // Code 8 is location: if granted, the geolocation service starts behind a loading screen;
        // if denied, the feed cards are shown.
        if (requestCode == 8) {
            Timber.d("LOCATION_PERMISSION_REQUEST_CODE ");
            if (permissionsGranted) {
                AnalyticsHelper.permissionLocationAccept();
                feedPresenter.showLoadingScreen();
                startGeoLocationService();
                Timber.d("LOCATION_PERMISSION_REQUEST_CODE showFeed");
            } else {
                AnalyticsHelper.permissionLocationDenied();
                feedPresenter.showFeedCards();
            }
        } else if (requestCode == 10) {
            // Codes 10, 13 and 14 follow one pattern: if granted, the next screen opens after a
            // 500 ms delay; if denied, a dialog offers to request camera and microphone again with
            // the same code.
            if (permissionsGranted) {
                try {
                    // The try block covers only the scheduling; the delayed fragment transaction
                    // runs later, outside it.
                    new Handler().postDelayed(this::openMainScreenAfterPermission, 500);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                new AlertDialog
                        .Builder(this)
                        .setTitle(ViewUtils3.getString(R.string.alert, null))
                        .setMessage(ViewUtils3.getString(R.string.force_permissions_camera_text, null))
                        .setPositiveButton(ViewUtils3.getString(R.string.permission_allow, null), this::retryPermissionRequest)
                        .setNegativeButton(ViewUtils3.getString(R.string.permission_deny, null), MainActivity::ignoreDialogCancel)
                        .show();
            }
        } else if (requestCode == 13) {
            if (permissionsGranted) {
                try {
                    new Handler().postDelayed(this::openCameraAfterPermission, 500);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                // Unlike codes 10 and 14, declining here falls back to the bottom sheet through
                // showCount(null).
                new AlertDialog
                        .Builder(this)
                        .setTitle(ViewUtils3.getString(R.string.alert, null))
                        .setMessage(ViewUtils3.getString(R.string.force_permissions_camera_create, null))
                        .setPositiveButton(ViewUtils3.getString(R.string.permission_allow, null), this::retryCameraPermissionRequest)
                        .setNegativeButton(ViewUtils3.getString(R.string.permission_deny, null), this::showFeedOnDeny)
                        .show();
            }
        } else if (requestCode == 14) {
            if (permissionsGranted) {
                try {
                    new Handler().postDelayed(this::openRecordingAfterPermission, 500);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                new AlertDialog
                        .Builder(this)
                        .setTitle(ViewUtils3.getString(R.string.alert, null))
                        .setMessage(ViewUtils3.getString(R.string.force_permissions_camera_text, null))
                        .setPositiveButton(ViewUtils3.getString(R.string.permission_allow, null), this::retryRecordPermissionRequest)
                        .setNegativeButton(ViewUtils3.getString(R.string.permission_deny, null), MainActivity::ignoreDialogClick)
                        .show();
            }
        }
    }

    /**
     * On the code 10 path the camera screen is added to the back stack, while the 13 and 14 paths
     * call showFragment.
     */
    private void openMainScreenAfterPermission() {
        showFragmentWithBackStack(CameraFragment.newInstance(this));
    }

    /**
     * These dialog callbacks ignore their arguments and request the same code again, so the next
     * result comes back to onRequestPermissionsResult.
     */
    private void retryPermissionRequest(DialogInterface dialog, int which) {
        requestCameraAndMicPermissions(10);
    }

    private void openCameraAfterPermission() {
        showFragment(CameraFragment.newInstance(this));
    }

    private void retryCameraPermissionRequest(DialogInterface dialog, int which) {
        requestCameraAndMicPermissions(13);
    }

    private void showFeedOnDeny(DialogInterface dialog, int which) {
        showCount(null);
    }

    private void openRecordingAfterPermission() {
        showFragment(CameraFragment.newInstance(this));
    }

    private void retryRecordPermissionRequest(DialogInterface dialog, int which) {
        requestCameraAndMicPermissions(14);
    }

    private static void ignoreDialogClick(DialogInterface dialog, int which) {
        //aka do nothing
    }

    private static void ignoreDialogCancel(DialogInterface dialog, int which) {
        //aka do nothing
    }

    @Override
    public MainActivity getActivity() {
        return this;
    }

    /**
     * popBackStack can throw IllegalStateException once the state is saved; the exception is
     * printed and swallowed.
     */
    @Override
    public void navigateBack() {
        try {
            getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter's loading callback opens the question template fragment; hideLoading does
     * nothing.
     */
    @Override
    public void showLoading() {
        Timber.d("Record");
        showFragment(FragmentQuestionTemplate.newInstance());
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The preview replaces the loading state only while the feed is still loading.
     */
    @Override
    public void onCustomersLoaded() {
        if (feedPresenter.isLoading()) {
            feedPresenter.showFeedPreview();
        }
    }

    /**
     * A null count is passed through; several callers use showCount(null) only to show the bottom
     * sheet.
     */
    @Override
    public void showCount(Integer cnt) {
        mainNavigator.showBottomSheet(cnt);
    }

    public void openRecording() {
        Timber.d("Record");
        showFragment(CameraFragment.newInstance(this));
    }

    /**
     * Returns to the previous fragment when one is on the back stack, otherwise shows the bottom
     * sheet.
     */
    public void openNearbyCustomers() {
        Timber.d("getCustomerListNearby");
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            navigateBack();
        } else {
            showCount(null);
        }
    }

    /**
     * Connection callback for the API client that requestLocation starts; once it connects, the
     * location settings are checked.
     */
    @Override
    public void onConnected(Bundle bundle) {
        checkLocationSettings();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Reads the launch intent again; actions already handled are not repeated, because
     * handleIntentAction blanks them.
     */
    @Override
    public void refreshScreen() {
        reactOnIntent(getIntent());
        if (feedPresenter.isLoading()) {
            feedPresenter.showFeedPreview();
        }

    }

    @Override
    public void showEmptyState() {
        mainNavigator.openLogin();
    }

    @Override
    public void showDialog(String customerId, String chatId) {
        chatNavigator.openChatFromLink(customerId, chatId);
    }

    /**
     * Only status 1 counts as connected; other values are ignored here.
     */
    @Override
    public void setNetworkState(int status) {
        if (status == 1) {
            startupController.onConnectivityRestored();
        }
    }

    /**
     * The handling is posted to the UI thread because it may show views and dialogs.
     */
    @Override
    public void handleError(Throwable throwable) {
        runOnUiThread(() -> handleRestError(throwable));
    }

    private void handleRestError(Throwable throwable) {
        Timber.d("onRestError   ");
        throwable.printStackTrace();
        // HTTP errors reuse onBillingError with the status code, unknown host and socket timeouts
        // show the internet error, and any other throwable is only printed.
        if (throwable instanceof HttpException) {
            onBillingError((((HttpException) throwable).code()));
        } else if (throwable instanceof UnknownHostException) {
            showInternetError();
        } else if (throwable instanceof SocketTimeoutException) {
            showInternetError();
        }
    }

    /**
     * Error sink shared by REST errors and broadcast errors. Example: a FeedErrorReceiver
     * broadcast with reason http_error and error_reason 403 ends in logout; any code other than
     * 401, 403 and 409 gets only the superclass handling.
     */
    @Override
    public void onBillingError(int reason) {
        super.onBillingError(reason);
        if (reason == 409) {
            mainNavigator.clearAvatar();
        } else if (reason == 403) {
            logout();
        } else if (reason == 401) {
            logout();
        }
    }

    /**
     * The presenter's content callback starts a new recording.
     */
    @Override
    public void showContent() {
        Timber.d("onAvatarMissing");
        avatarPresenter.openNewRecording();
    }

    @Override
    public void showRetry() {
        if (feedPresenter.isVideoPlaying()) feedPresenter.videoPlayingHelper.stop();
    }

    /**
     * Provider contract: returns the component built in initComponent, which exists from before
     * super.onCreate.
     */
    @Override
    public Object get() {
        return getComponent();
    }

    public ActivityInjector getComponent() {
        return component;
    }

    /**
     * Local reacted ids are cleared and the activity component disconnected before the presenter
     * logs out.
     */
    public void logout() {
        ((App) getApplication()).clearReactedIds();
        getActivityComponent().disconnect();
        startupController.logout();
    }

    /**
     * Connects the API client first when it is absent or disconnected; onConnected then checks the
     * location settings, so both paths end at checkLocationSettings.
     */
    @Override
    public void requestLocation() {
        if (apiClient == null || !apiClient.isConnected()) {
            connectGoogleApi();
        } else {
            checkLocationSettings();
        }
    }

    /**
     * A notification action on a customer goes to the presenter as a like; the fallback below
     * sends a dislike. Both pass the mutual-likes count unchanged.
     */
    public void onNotificationRoute(String customerId, int mutualLikesCount) {
        startupController.like(customerId, mutualLikesCount);
    }

    public void onNotificationRouteFallback(String customerId, int mutualLikesCount) {
        startupController.dislike(customerId, mutualLikesCount);
    }

    public void refreshConnection() {
        requestLocation();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Built from the application component plus a NetworkModule bound to this activity; it runs
     * before super.onCreate.
     */
    private void initComponent() {
        component = ActivityComponent.builder()
                .setAppModule(getAppComponent())
                .setComponentModule(new NetworkModule(this))
                .build();
    }

    private void startUpdatesIfNeeded() {
        Timber.d(" ");
        // Push messaging is enabled only when checkPlayServices succeeds.
        if (checkPlayServices()) {
            startupController.enableFcm();
        }
    }

    private void reactOnIntent(Intent intent) {
        Timber.d("reactOnIntent intent = %s", intent.toString());
        runOnUiThread(() -> handleIntentAction(intent));
    }

    private void handleIntentAction(Intent intent) {
        // Only a morkva_action extra triggers work: new_message opens a chat, new_match shows the
        // match dialog and stops playback, and new_like pops the feed fragments and requests the
        // location again.
        if (intent.hasExtra("morkva_action")) {
            String action = intent.getStringExtra("morkva_action");
            if (action.equals("new_message")) {
                AnalyticsHelper.notificationClickNewMessage();
                String chatId = intent.getStringExtra("chat_id");
                String customerId = intent.getStringExtra("user_id");
                // Without user_id, the chat owner comes from the stored dialog, and nothing
                // happens if the chat is unknown. With user_id, an unknown customer is fetched
                // first through refreshCustomer; a known one opens the chat at once.
                if (customerId == null) {
                    MyDialog dialog = UtilsDB.getMyDialogById(chatId);
                    if (dialog != null) showDialog(dialog.getCustomer().getId(), chatId);
                } else {
                    if (UtilsDB.getCustomerById(customerId) == null) {
                        startupController.refreshCustomer(customerId, chatId);
                    } else {
                        showDialog(customerId, chatId);
                    }
                }
            }
            if (action.equals("new_match")) {
                AnalyticsHelper.notificationClickNewMatch();
                String userId = intent.getStringExtra("user_id");
                NewMatchDialog.newInstance(userId).showLoaderWithCancel(startupController.getActivity().getSupportFragmentManager(), false);
                showRetry();
            }
            if (action.equals("new_like")) {
                feedPresenter.popAllFragments();
                refreshConnection();
            }
            // An empty action matches none of the cases above, so handling the same intent again
            // does nothing.
            intent.putExtra("morkva_action", "");
        }
        if (intent.getExtras() != null) {
            intent.getExtras().clear();
        }
    }

    /**
     * Both receivers listen to co.renrara.morkva.error and require the sender to hold the app's
     * broadcast permission; an error broadcast reaches both, and each reacts only to its own
     * reason values.
     */
    private void registerReceivers() {
        progressReceiver = new ProgressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("co.renrara.morkva.progress");
        filter.addAction("co.renrara.morkva.complete");
        filter.addAction("co.renrara.morkva.error");
        registerReceiver(progressReceiver, filter, "co.renrara.morkva.permission.BROADCAST", null);

        feedErrorReceiver = new FeedErrorReceiver();
        IntentFilter feedFilter = new IntentFilter();
        feedFilter.addAction("co.renrara.morkva.feed");
        feedFilter.addAction("co.renrara.morkva.error");
        registerReceiver(feedErrorReceiver, feedFilter, "co.renrara.morkva.permission.BROADCAST", null);
    }

    private void unregisterReceivers() {
        unregisterReceiver(progressReceiver);
        unregisterReceiver(feedErrorReceiver);
    }

    /**
     * too_large_video shows the error banner and stops. Any other reason offers a retry only when
     * the network state is 1; otherwise the failure is dropped.
     */
    private void onUploadFailed(Intent intent) {
        String action = intent.getStringExtra("reason");
        if (action != null) {
            switch (action) {
                case "too_large_video":
                    showTooLargeError();
                    return;
            }
        }
        if (internetReceiver.networkState == 1) {
            runOnUiThread(() -> askToUploadVideo(intent));
        }
    }

    private void askToUploadVideo(final Intent intent) {
        // A retry is offered only if the recorded file at video_url still exists.
        boolean videoExists = new File(intent.getStringExtra("video_url")).exists();
        if (videoExists) {
            new AlertDialog
                    .Builder(this)
                    .setTitle(ViewUtils3.getString(R.string.alert_title, null))
                    .setMessage(ViewUtils3.getString(R.string.alert_upload, null))
                    .setPositiveButton(ViewUtils3.getString(R.string.yes, null), (dialog, which) -> uploadRecordedVideo(intent, dialog, which))
                    .setNegativeButton(ViewUtils3.getString(R.string.no, null), (dialog, which) -> discardRecordedVideo(dialog, which))
                    .show();
        }
    }

    /**
     * Forwards every extra of the failure broadcast to VideoUploadService with the profile action,
     * so the service gets the same video_url back.
     */
    private void uploadRecordedVideo(final Intent intent, DialogInterface dialog, int which) {
        Preferences.setVideoRecorded(false);
        Intent i = new Intent(MainActivity.this.getActivity(), VideoUploadService.class);
        i.setAction("co.renrara.morkva.profile");
        i.putExtras(intent);
        startServiceCompat(i);
        refreshScreen();
    }

    /**
     * Stops the service and sends its own complete broadcast with show_info false, so
     * ProgressReceiver marks the video as recorded without showing the banner; with no stored
     * customer, the top fragment is popped.
     */
    private void discardRecordedVideo(DialogInterface dialog, int which) {
        Preferences.setVideoRecorded(true);
        Intent i = new Intent(MainActivity.this.getActivity(), VideoUploadService.class);
        i.setAction("co.renrara.morkva.stop");
        startServiceCompat(i);
        Intent j = new Intent("co.renrara.morkva.complete");
        j.putExtra("show_info", false);
        sendBroadcast(j);
        if (UtilsDB.getMyCustomer() == null) {
            popFragmentOnUiThread();
        }
    }

    private void showTooLargeError() {
        // Uses the shared error view from the superclass and skips while it is visible, so
        // repeated failures do not restart the animation.
        if (errorView.getVisibility() != View.VISIBLE) {
            ViewUtils3.setText(errorView, R.string.error_too_large);
            errorAnimator.start();
        }
    }

    /**
     * The banner slides down from one banner height above its place, then slides back up after
     * 2000 ms and is hidden. With a height of 48 px, the show animation runs translationY from -48
     * to 0 and the hide animation from 0 to -48.
     */
    private void setupUploadInfoAnimation() {
        int height = getResources().getDimensionPixelSize(R.dimen.main_alert_uploaded_height);
        uploadInfoAnimator = ObjectAnimator.ofFloat(videoUploadInfoViewGroup, "translationY", -height, 0);

        ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(videoUploadInfoViewGroup, "translationY", 0, -height);

        uploadInfoAnimator.addListener(new MyAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                videoUploadInfoViewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The hide is chained to the show's end, so each start of uploadInfoAnimator
                // schedules its own hide.
                new Handler().postDelayed(hideAnimation::start, 2000);
            }
        });
        hideAnimation.addListener(new MyAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                videoUploadInfoViewGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An inner class, so it can reach the activity's feedPresenter and onBillingError.
     */
    class FeedErrorReceiver extends BroadcastReceiver {

        private FeedErrorReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("co.renrara.morkva.feed")) {
                Timber.d("onReceive");
                feedPresenter.showFeedPreview();
            }
            if (intent.getAction().equals("co.renrara.morkva.error")) {
                String reason = intent.getStringExtra("reason");
                if (reason != null && reason.equals("http_error")) {
                    // A missing error_reason becomes 0, which onBillingError only passes to the
                    // superclass.
                    int errorReason = intent.getIntExtra("error_reason", 0);
                    onBillingError(errorReason);
                }
            }
        }
    }

    /**
     * Turns upload broadcasts into the stored progress, the success banner and the retry flow.
     */
    class ProgressReceiver extends BroadcastReceiver {

        private ProgressReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("co.renrara.morkva.progress")) {
                // A missing progress key reads as 0.
                int progress = intent.getExtras().getInt("progress");
                Timber.d("on progress received, progress: %s", progress);
                setSelectedTab(progress);
            }
            if (intent.getAction().equals("co.renrara.morkva.complete")) {
                // A complete broadcast always marks the video as recorded; the banner shows unless
                // show_info is false, and an absent show_info counts as true.
                Preferences.setVideoRecorded(true);
                if (intent.getBooleanExtra("show_info", true))
                    uploadInfoAnimator.start();
            }
            if (intent.getAction().equals("co.renrara.morkva.error")) {
                String reason = intent.getStringExtra("reason");
                // Only upload reasons go to onUploadFailed; FeedErrorReceiver handles http_error
                // on the same action.
                if (reason != null && (reason.equals("fail_to_upload_video") || reason.equals("too_large_video"))) {
                    onUploadFailed(intent);
                }
            }
        }
    }
}
