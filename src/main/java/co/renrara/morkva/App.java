/*
 * Application subclass that sets up the process before any screen runs and then serves as a shared
 * holder reached through fromContext or getAppContext. onCreate starts a background service and
 * calls initialize, which runs the library and local set-up steps in a fixed order and creates the
 * SessionHolder last. Later callers share the loaded typefaces, an in-memory list of reacted IDs,
 * and the API service, data store and login helper that are handed out by the SessionHolder. API
 * errors passed to handleError are sent on as local broadcasts.
 */
package co.renrara.morkva;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.service.AppCloseDetectionService;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.realm.MyRealmMigration;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import unnamed.SessionHolder.ApiService;
import unnamed.SessionHolder;
import unnamed.ViewUtils3;
import unnamed.StateListener;
import unnamed.DataStore;
import com.google.android.exoplayer2.upstream.DataSource;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import android.app.Application;
import timber.log.Timber;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.ErrorHandler;
import unnamed.AppComponent;
import unnamed.ApiException;
import unnamed.FirebaseChatManager;

public class App extends Application implements StateListener, ErrorHandler {
    private static Context appContext;
    private AppComponent component;
    private Typeface boldTypeface;
    private Typeface mediumTypeface;
    private Typeface demiBoldTypeface;
    private Typeface regularTypeface;
    private Typeface scriptTypeface;
    private FirebaseChatManager networkManager;

    private boolean active = false;
    private ArrayList<String> reactedIds;
    private SessionHolder sessionHolder;

    @Override
    public void onCreate() {
        super.onCreate();

        reactedIds = new ArrayList<>();
        // startService can throw IllegalStateException, and catching it here lets initialize still
        // run when the service cannot start.
        try {
            startService(new Intent(getBaseContext(), AppCloseDetectionService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses background service starts when the process has no visible UI.
        }

        initialize();
    }

    public void initialize() {
        // Runs first, so the crash reporter is already set up while the remaining steps run.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build(), new Answers(), new Beta());
        loadFonts();
        initComponent();
        initPreferences();
        initFacebook();
        // Timber calls made before a tree is planted have no tree to reach, so the Timber.d line
        // in initFacebook produces no output.
        initLogging();
        initRealm();
        createNotificationChannel(this);
        initNetwork();
        // The static field stays null until this step, so getAppContext returns null to any code
        // that calls it earlier in start-up, including the steps above.
        appContext = this;
        AnalyticsHelper.activate(this);
        ViewUtils3.init((Context)this);
        ViewUtils3.addListener((StateListener) this);

        // Created last, and only here; getApiService, getDataStore, updateCustomer, logout and
        // getLoginHelper dereference it, so none of them may be used before initialize has
        // finished.
        sessionHolder = new SessionHolder(this);
    }

    public static App fromContext(Context context) {
        return (App) context.getApplicationContext();
    }

    public static Context getAppContext() {
        return App.appContext;
    }

    public AppComponent getComponent() {
        // Builds the component lazily if it is requested before initialize has called
        // initComponent.
        if (component == null) initComponent();
        return component;
    }

    private void loadFonts() {
        // Typeface.createFromAsset throws if the asset file is missing, which would abort
        // start-up.
        scriptTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/sacramento_regular.ttf");
        boldTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/avenirnext_bold.otf");
        demiBoldTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/avenirnext_demi_bold.ttf");
        regularTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/avenirnext_regular.otf");
        mediumTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/avenirnext_medium.ttf");
    }

    private void initComponent() {
        component = AppComponent.Factory.create(this);
    }

    private void initPreferences() {
        Preferences.init(getApplicationContext());
    }

    private void initFacebook() {
        Timber.d(" ");
        // Start-up does not wait for this callback; the callback only reports whether a current
        // access token exists.
        FacebookSdk.sdkInitialize(getApplicationContext(),
                new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                        Timber.d("onInitialized loggedIn:%s", AccessToken.getCurrentAccessToken() != null);
                    }
                }
        );
        AppEventsLogger.activateApp(this);
    }

    private void initLogging() {
        // This tree drops Timber.d output, including every debug line in this class.
        Timber.plant(new ReleaseLogTree());
    }

    private void initRealm() {
        Realm.init(this);

        // Realm compares this schema version with the one stored in the file; an older file is
        // upgraded through MyRealmMigration, so any model change needs a higher number and a
        // matching migration step.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("klip.realm")
                .schemaVersion(5L)
                .migration(new MyRealmMigration())
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);
    }

    private void initNetwork() {
        networkManager = new FirebaseChatManager(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewUtils3.refresh();
    }

    @Override
    public void handleError(final ApiException exception) {
        // Sends only the message and code onward; the exception itself does not go into the
        // broadcast.
        sendApiErrorBroadcast(
                exception.getMessage(),
                exception.getCode()
        );
    }

    @Override
    public void onStateChanged(boolean active) {

    }

    private void sendApiErrorBroadcast(String message, int errorCode) {
        Timber.d("sending api error broadcast, errorCode: %s, message: %s", errorCode, message);
        // Receivers must register with LocalBroadcastManager for this exact action and read the
        // "error_message" and "error_code" extras; only receivers inside this process get it.
        Intent intent = new Intent("co.renrara.morkva.api_response_error");
        intent.putExtra("error_message", message);
        intent.putExtra("error_code", errorCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public Typeface getScriptTypeface() {
        return scriptTypeface;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public Typeface getDemiBoldTypeface() {
        return demiBoldTypeface;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public Typeface getMediumTypeface() {
        return mediumTypeface;
    }

    /**
     * A null ID is ignored, and duplicates are kept: adding "a" twice and then removing it once
     * still leaves one "a".
     */
    public void addReactedId(String customerId) {
        Timber.d("add ReactedIds customer id = %s", customerId);

        if (customerId != null) {
            reactedIds.add(customerId);
        }

        Timber.d("add ReactedIds = %s", reactedIds);
    }

    public void removeReactedId(String customerId) {
        if (customerId != null) {
            reactedIds.remove(customerId);
        }
    }

    public void clearReactedIds() {
        // Replaces the list instead of emptying it, so a list that getReactedIds handed out
        // earlier keeps its old entries.
        reactedIds = new ArrayList<>();
    }

    public ArrayList<String> getReactedIds() {
        Timber.d("get ReactedIds = %s", reactedIds);
        // Returns the live list and not a copy, so changes a caller makes show up in this object's
        // state.
        return reactedIds;
    }

    public FirebaseChatManager getNetworkManager() {
        return networkManager;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void createNotificationChannel(Context context) {
        // Notification channels exist only on API 26 and later; on earlier versions this returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // Notifications must be posted with the channel ID "default" to use this channel; creating
        // a channel that already exists again on each start is allowed by the platform.
        NotificationChannel notificationChannel = new NotificationChannel(
                "default",
                "Klip",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        notificationChannel.setDescription("Klip");
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * A tree which only logs messages of INFO priority and above.
     */
    static class ReleaseLogTree extends CallerTagTree {
        private ReleaseLogTree() {
        }

        @Override public void log(int priority, String tag, String message,
                                                   Throwable t) {
            // VERBOSE (2) and DEBUG (3) are below INFO (4) and are dropped; INFO, WARN, ERROR and
            // ASSERT go on to CallerTagTree.
            if (priority < Log.INFO) {
                return;
            }

            super.log(priority, tag, message, t);
        }
    }

    public ApiService getApiService() {
        return sessionHolder.getApiService();
    }

    public DataStore getDataStore() {
        return sessionHolder.getDataStore();
    }

    /**
     * Clears the cached data store before asking the API service to send the update; logout uses
     * the same order.
     */
    public void updateCustomer(String json) {
        sessionHolder.getDataStore().clear();
        sessionHolder.getApiService().updateCustomer(json);
    }

    public void logout() {
        sessionHolder.getDataStore().clear();
        getApiService().logout();
    }

    public SessionHolder getSessionHolder() {
        return sessionHolder;
    }

    public DataSource.Factory getLoginHelper() {
        return sessionHolder.getLoginHelper();
    }

    /**
     * Tags log lines with the caller's file name, line number and method name.
     */
    public static class CallerTagTree extends Timber.DebugTree {

        @Override
        public String createStackElementTag(StackTraceElement element) {
            return String.format("(%s:%s):%s ", element.getFileName(), element.getLineNumber(), element.getMethodName());
        }
    }
}
