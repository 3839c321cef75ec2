/*
 * Abstract base activity that wraps each screen's content in a shared layout with a content frame,
 * a loading frame and a sliding error banner, and shows that banner when a local broadcast reports
 * an internet error code. Content arrives through setContentView, setContentViewFromResource or
 * inflateBinding, and each path looks up the frames, builds the banner animations and registers
 * the API error receiver. It also swaps fragments in one container, requests and checks runtime
 * permissions, and runs a location flow. In that flow, requestLocation checks location settings
 * through a connected GoogleApiClient, ensureLocationPermission asks for location permission, and
 * startGeoLocationService starts the service. The flow needs the client connected first: when it
 * is not, requestLocation only starts the connection.
 */
package unnamed;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.service.GeoLocationService;
import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsBinding;
import co.renrara.morkva.utils.behaviors.MyAnimationListener;
import co.renrara.morkva.utils.kotlin_extensions.ServiceUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.List;

import javax.inject.Inject;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Implements the GoogleApiClient connection callbacks only to log them; connectGoogleApi registers
 * this activity as the callback target.
 */
public abstract class BaseActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks {

    /**
     * Assigned by BaseActivityMembersInjector.injectNavigator.
     */
    @Inject
    protected ObservableValue navigator;

    /**
     * Frame inside activity_base that holds the subclass content. It is null until
     * wrapContentInBaseLayout or inflateBinding runs.
     */
    protected FrameLayout contentLayout;

    protected FrameLayout loadLayout;

    /**
     * Banner text that errorAnimator slides in. It stays null until content is set, which is why
     * showInternetError checks it.
     */
    protected TextView errorView;

    /**
     * Show animator for the banner. Its end listener starts a separate hide animator, so one start
     * runs the whole show, wait and hide cycle.
     */
    protected ObjectAnimator errorAnimator;

    /**
     * Set only by wrapContentInBaseLayout. The inflateBinding path leaves it null, which onDestroy
     * allows for.
     */
    private Unbinder unbinder;
    private UtilsBinding bindingUtils;

    /**
     * createApiErrorReceiver builds a new receiver each time content is set. It is null before
     * that, so register and unregister return early.
     */
    private BroadcastReceiver apiErrorReceiver;

    /**
     * connectGoogleApi replaces this client after disconnecting the old one, and onDestroy
     * disconnects it.
     */
    protected GoogleApiClient apiClient;

    final private int fixedRequestCode = 9;

    /**
     * Set when a fragment commit throws IllegalStateException, with pendingFragment keeping the
     * fragment that failed. Each showFragment call resets the flag to false first.
     */
    protected boolean commitFailed;
    protected Fragment pendingFragment;

    /**
     * Assigned by BaseActivityMembersInjector.injectPresenter and returned by getRestApiClient.
     */
    @Inject
    public RestApiClient presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils3.inject(this);
        getAppComponent().inject(this);
        // Must exist before loadImage, loadAvatar or getBindingUtils are called; DialogsAdapter
        // reaches it through the activity while binding rows.
        bindingUtils = new UtilsBinding();

        // A stored version of 0 counts as a first run and is replaced with 479. Only nonzero
        // values below 479 reach upgradeFromOldVersion.
        if (Preferences.getAppVersion() == 0) {
            Preferences.setAppVersion(479);
        } else if (Preferences.getAppVersion() < 479) {
            upgradeFromOldVersion();
        }
    }

    protected AppComponent getAppComponent() {
        return ((App) getApplication()).getComponent();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return ViewUtils3.wrapMenuInflater(ViewUtils3.wrapMenuInflater(this, super.getMenuInflater()));
    }

    @Override
    public void setContentView(View view) {
        // Any View passed here goes into the base layout's content frame instead of becoming the
        // window's root view.
        wrapContentInBaseLayout(view);
    }

    @Override
    protected void onStop() {
        // Removes the API error receiver; onResume registers it again.
        unregisterApiErrorReceiver();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // unbinder is null when content came through inflateBinding or was never set.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    private void unregisterApiErrorReceiver() {
        if(apiErrorReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(apiErrorReceiver);
    }

    /**
     * Inflates activity_base with no parent, adds the given view to its content frame and then
     * makes the base the window content. The banner setup and the receiver need errorView, so they
     * run after the lookups.
     */
    private void wrapContentInBaseLayout(View view) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View base = layoutInflater.inflate(R.layout.activity_base, null);
        ViewUtils3.applyFonts(layoutInflater, base);
        contentLayout = base.findViewById(R.id.base_activity_base_content_layout);
        loadLayout = base.findViewById(R.id.base_activity_load_layout);
        errorView = base.findViewById(R.id.base_activity_error_tv);
        contentLayout.addView(view);
        super.setContentView(base);
        ViewUtils3.setupFonts(this);
        // Binds against the subclass view, not the base, so annotated fields in a subclass resolve
        // to views inside its own layout.
        unbinder = ButterKnife.bind(this, view);
        setupErrorAnimations();
        createApiErrorReceiver();
        registerApiErrorReceiver();
    }

    /**
     * Moves the banner along translationY by the banner height dimension. Example: with a height
     * of 120 px, the banner slides from -120 to 0, waits out the 2000 ms start delay and slides
     * back to -120.
     */
    private void setupErrorAnimations() {
        int errorViewHeight = getResources().getDimensionPixelSize(R.dimen.main_alert_uploaded_height);
        errorAnimator = ObjectAnimator.ofFloat(errorView, "translationY", -errorViewHeight, 0);
        final ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(errorView, "translationY", 0, -errorViewHeight);
        hideAnimator.setStartDelay(2000);

        errorAnimator.addListener(new MyAnimationListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                super.onAnimationStart(animation);
                // The banner is made visible only when the show animation starts, so it can stay
                // GONE while hidden.
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideAnimator.start();
            }
        });

        hideAnimator.addListener(new MyAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the text matters: showInternetError skips when the banner already holds
                // the internet error text, so leftover text would block the next display.
                errorView.setVisibility(View.GONE);
                errorView.setText(null);
            }
        });

    }

    private void createApiErrorReceiver() {
        // This only creates the receiver. Registration happens in registerApiErrorReceiver.
        apiErrorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("on api error message received, intent: %s", intent.toString());
                // LocalBroadcastManager delivers on the main thread, so handleApiError can change
                // views directly.
                handleApiError(context, intent);
            }
        };
    }

    private void registerApiErrorReceiver() {
        if(apiErrorReceiver == null) {
            return;
        }
        // Only broadcasts sent through LocalBroadcastManager with exactly this action string reach
        // the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(apiErrorReceiver, new IntentFilter("co.renrara.morkva.api_response_error"));
    }

    private void upgradeFromOldVersion() {
    }

    /**
     * Does nothing in this class; it only has an effect through a subclass override.
     */
    protected void handleError(Throwable throwable) {
    }

    /**
     * Reads the error_code extra, which defaults to 10000 when the extra is absent. Only 10002
     * shows the internet banner; 1002, the default and every other code do nothing.
     */
    private void handleApiError(Context context, Intent intent) {
        Timber.d("staring handling api error message");
        int errorStatus = intent.getIntExtra("error_code", 10000);
        switch (errorStatus) {
            case 1002:
                break;
            case 10002:
                showInternetError();
                break;
        }
    }

    /**
     * Returns early when there is no banner yet, when the banner is already visible, or when it
     * already holds the internet error text. Repeated broadcasts during one show and hide cycle
     * therefore start only one animation.
     */
    public void showInternetError() {
        if (errorView == null || errorView.getVisibility() == View.VISIBLE ||
                errorView.getText().toString().equals(ViewUtils3.getString(this, R.string.error_internet))) {
            return;
        }
        ViewUtils3.setTextRes(errorView, R.string.error_internet);
        errorAnimator.start();
    }

    public void showSnackbar(View view, int messageId) {
        Snackbar.make(view, messageId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Data binding counterpart of setContentView. It sets activity_base through DataBindingUtil,
     * takes the frames and the banner from that binding, then inflates the given layout into
     * contentLayout and returns its binding. ButterKnife is not bound here.
     */
    protected <T extends ViewDataBinding> T inflateBinding(int layoutResId) {
        final ActivityBaseBinding base = DataBindingUtil.setContentView(this, R.layout.activity_base);
        ViewUtils3.setupFonts(this);
        contentLayout = base.baseActivityBaseContentLayout;
        loadLayout = base.baseActivityLoadLayout;
        errorView = base.baseActivityErrorTv;
        setupErrorAnimations();
        createApiErrorReceiver();
        registerApiErrorReceiver();
        final LayoutInflater inflater = getLayoutInflater();
        // Passing true attaches the inflated root to contentLayout, so no addView call is needed.
        final T binding = DataBindingUtil.inflate(inflater, layoutResId, contentLayout, true);
        ViewUtils3.prepareView(contentLayout);
        return binding;
    }

    protected void setContentViewFromResource(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        // With a null parent, the layout_ attributes on the XML root are not applied when it is
        // inflated.
        View content = inflater.inflate(layoutResID, null);
        ViewUtils3.applyFonts(inflater, content);
        wrapContentInBaseLayout(content);
    }

    /**
     * Replaces whatever is in containerFragment and tags the fragment with its simple class name.
     * commit throws IllegalStateException once state is saved; the catch records that failure, and
     * the keyboard is hidden either way.
     */
    public void showFragment(Fragment fragment) {
        try{
            commitFailed = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.containerFragment, fragment, fragment.getClass().getSimpleName())
                    .commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            commitFailed = true;
            pendingFragment = fragment;
        }
        hideKeyboardOnUiThread();
    }

    public void hideKeyboardOnUiThread() {
        // runOnUiThread runs the call at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(this::hideKeyboard);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A focused view is needed for its window token; when nothing has focus, the keyboard is
        // left as it is.
        if(getCurrentFocus() != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Same as showFragment, but the transaction goes on the back stack, so navigateBack or the
     * Back key reverses it.
     */
    public void showFragmentWithBackStack(Fragment fragment) {
        try{
            commitFailed = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.containerFragment, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            commitFailed = true;
            pendingFragment = fragment;
        }
        hideKeyboardOnUiThread();
    }

    public void popFragmentOnUiThread() {
        runOnUiThread(this::popAllFragments);
    }

    /**
     * popBackStack only queues the pop, so the entry count does not drop during the loop. Example:
     * with 3 entries the loop queues 3 pops. The IllegalStateException that a pop can throw after
     * state is saved is swallowed.
     */
    private void popAllFragments() {
        try {
            if(getSupportFragmentManager() != null) {
                for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    if(getSupportFragmentManager() != null) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            }
        } catch (IllegalStateException e) {}
    }

    public void navigateBack() {
        Timber.d("onBack");
        getSupportFragmentManager().popBackStack();
    }

    /**
     * When the client is not connected, this only starts a connection. onConnected merely logs, so
     * the settings check happens on a later call once the client is connected.
     */
    public void requestLocation() {
        if(apiClient != null && apiClient.isConnected()) {
            checkLocationSettings();
        } else {
            connectGoogleApi();
        }
    }

    /**
     * On API 21 and above, translucent status must be cleared and system bar background drawing
     * enabled before setStatusBarColor takes effect; older versions are left unchanged.
     */
    public void setStatusBarPointerColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.pointer));
        }
    }

    /**
     * Same steps as setStatusBarPointerColor, using the event_blue color.
     */
    public void setStatusBarEventBlue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.event_blue));
        }
    }

    /**
     * Same steps as setStatusBarPointerColor, using the event_pink color.
     */
    public void setStatusBarEventPink() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.event_pink));
        }
    }

    /**
     * synchronized so that two callers cannot replace apiClient at the same time. connect returns
     * at once, and success is reported later to onConnected.
     */
    protected synchronized void connectGoogleApi() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    /**
     * Calls logout on the App instance and sets nothing up.
     */
    protected void initAppServices() {
        ((App) getApplicationContext()).logout();
    }

    /**
     * The argument is passed straight through as the request code, and the outcome comes back to
     * onRequestPermissionsResult with that code.
     */
    public void requestCameraAndMicPermissions(int chatActivity) {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        ActivityCompat.requestPermissions(this, permissions, chatActivity);
    }


    public void requestCameraPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
        };
        ActivityCompat.requestPermissions(this, permissions, 18);
    }

    /**
     * Uses request code 16, the one code that onRequestPermissionsResult forwards to attached
     * fragments.
     */
    public void requestWriteStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, 16);
    }

    public void requestReadStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, 17);
    }


    /**
     * Checks against the given Context rather than this activity. Returns true only when both
     * camera and microphone are granted.
     */
    public boolean hasCameraAndMicPermissions(Context context) {
        int cameraResult = ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA);
        int micResult = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        return cameraResult == PackageManager.PERMISSION_GRANTED &&
                micResult == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission() {
        int cameraResult = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
        return cameraResult == PackageManager.PERMISSION_GRANTED;

    }

    public boolean hasWriteStoragePermission() {
        int writeStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writeStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasReadStoragePermission() {
        int readStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return readStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * apiClient must be connected first, as requestLocation ensures. The request asks for balanced
     * power with a 30 s interval and a 5 s fastest interval; setAlwaysShow(true) marks location as
     * required for the settings dialog.
     */
    protected void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                handleSettingsResult(result);
            }

            public void handleSettingsResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                // RESOLUTION_REQUIRED opens the system dialog with request code 198, which
                // onActivityResult handles. SUCCESS goes on to the permission step. Any status not
                // listed is ignored.
                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Timber.i("RESOLUTION_REQUIRED");
                        try {
                            // If the dialog cannot be launched, the location flow stops here.
                            status.startResolutionForResult(BaseActivity.this, 198);
                        } catch (IntentSender.SendIntentException ex) {
                            // ignore
                        }
                        break;

                    case 8502: // settings change unavailable
                        startGeoLocationService();
                        break;

                    case LocationSettingsStatusCodes.SUCCESS:
                        Timber.i("SUCCESS");
                        ensureLocationPermission();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult");
        // Code 198, from the settings dialog, goes to the permission step whatever resultCode is,
        // so a declined dialog still leads there. Code 199 starts the service directly.
        switch (requestCode) {
            case 198:
                ensureLocationPermission();
                break;
            case 199:
                startGeoLocationService();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Registers the receiver again after onStop removed it; this does nothing before content
        // has created a receiver.
        registerApiErrorReceiver();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 16 is forwarded to each non-null attached fragment. Other codes, such as 8
        // from ensureLocationPermission, are not forwarded.
        switch (requestCode) {
            case 9: {
                if (grantResults.length > 0) {
                    int res = grantResults[0];
                }
            }
            break;
            case 16: {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if(fragments != null) {
                    for(Fragment fragment : fragments) {
                        if(fragment != null) {
                            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        }
                    }
                }
            }
        }
    }


    // Location

    public void startGeoLocationService() {
        // Last step of the location flow, reached after permission is confirmed, on the settings
        // change unavailable status, or on result code 199.
        startServiceCompat(GeoLocationService.newIntent(this));
    }

    /**
     * When either location permission is missing, requests both with code 8; otherwise starts the
     * service at once. After a request, this method does not start the service.
     */
    public void ensureLocationPermission() {
        boolean hasPermission = hasLocationPermissions(this);
        if (!hasPermission) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(this, permissions, 8);
        } else {
            startGeoLocationService();
        }
    }

    public void startServiceCompat(Intent intent) {
        ServiceUtils.startServiceCompat(this, intent);
    }

    /**
     * Static, so any Context can use it. Returns true only when both coarse and fine location are
     * granted, and one without the other counts as missing.
     */
    public static boolean hasLocationPermissions(Context context) {
        int corseLocationPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        return corseLocationPermissionResult == PackageManager.PERMISSION_GRANTED
                && fineLocationPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false for every availability result other than SUCCESS. For errors the user can
     * resolve, the dialog is posted to the main looper, so it shows on the main thread after this
     * method has returned.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                new Handler(Looper.getMainLooper()).post(() -> showPlayServicesErrorDialog(googleAPI, result));
            } else {
                Timber.w("This device is not supported.");
            }
            return false;
        }
        return true;
    }

    private void showPlayServicesErrorDialog(GoogleApiAvailability googleAPI, int result) {
        // The dialog uses request code 9000, which has no case in onActivityResult.
        googleAPI.getErrorDialog(this, result, 9000).show();
    }

    /**
     * Calling finish after startActivity removes this activity, so Back from the new screen does
     * not return here.
     */
    public void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * The intent must name an explicit component, because getComponent is null for implicit
     * intents. Only ChatActivity gets request code 200; other screens get -1, and a negative
     * request code delivers no result.
     */
    public void startActivityForChatResult(Intent intent) {
        String chatActivityName = intent.getComponent().getClassName();
        if (chatActivityName.equals(ChatActivity.class.getName())) {
            startActivityForResult(intent, 200);
        } else {
            startActivityForResult(intent, -1);
        }
    }

    //-----------------------------------------------------------------------------------------
    // google api callback
    //-----------------------------------------------------------------------------------------

    @Override
    public void onConnected(Bundle bundle) {
        Timber.d("onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("onConnectionSuspended");
    }

    //-----------------------------------------------------------------------------------------
    // другие методы
    //-----------------------------------------------------------------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to ViewUtils3.handleTouch before normal dispatch. Its result does not
        // change whether the event is consumed.
        ViewUtils3.handleTouch(event, this);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Walks the parallel arrays from onRequestPermissionsResult by index. Only refused fine
     * location, camera and microphone are reported, so a refused coarse location alone sends
     * nothing.
     */
    protected void trackRefusedPermissions(String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                switch (permissions[i]) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        AnalyticsHelper.permissionRefuseLocation();
                        break;
                    case Manifest.permission.CAMERA:
                        AnalyticsHelper.permissionRefuseCamera();
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        AnalyticsHelper.permissionRefuseMicro();
                        break;
                }
            }
        }
    }

    /**
     * An empty array (a cancelled request) returns false.
     */
    protected boolean allPermissionsGranted(int[] grantResults) {
        int grantedPermissionsCount = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissionsCount++;
            }
        }
        // Example: [GRANTED, DENIED] counts 1 of 2 and returns false.
        return grantResults.length > 0 && grantedPermissionsCount == grantResults.length;
    }

    /**
     * Returns the App's network manager, a FirebaseChatManager.
     */
    public FirebaseChatManager getActivityComponent() {
        return ((App) getApplicationContext()).getNetworkManager();
    }

    /**
     * Subscribes on the io scheduler and delivers on the Android main thread. Raw types let one
     * helper serve any element type.
     */
    private static ObservableSource applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For use with compose(), so a chain does its work on io and emits on the main thread.
     */
    public <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> applySchedulers(upstream);
    }

    /**
     * Calls the framework requestPermissions directly, which needs API 23 or above, unlike the
     * ActivityCompat calls elsewhere.
     */
    public void requestPermissionsFor(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

    public RestApiClient getRestApiClient() {
        return presenter;
    }

    /**
     * True if any attached fragment is a DialogFragment.
     */
    public boolean hasSpecialFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment: fragments
                    ) {
                if(fragment instanceof DialogFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null customer leaves the ImageView unchanged, so a recycled view keeps its previous image.
     */
    public void loadAvatar(ImageView imageView, Customer customer) {
        if(customer != null) {
            loadImage(imageView, customer.getAvatar());
        }

    }

    public void loadImage(ImageView imageView, String url) {
        bindingUtils.loadImage(imageView, url);
    }

    public void loadImageItem(ImageView imageView, String url) {
        bindingUtils.loadImageItem(imageView, url);
    }

    public UtilsBinding getBindingUtils() {
        return bindingUtils;
    }
}
