package unnamed;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.Customer;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * What the app keeps for the whole session: the offline klips (data store), the session's calls
 * (api service), the source factory klips play through, and whether one of the app's activities
 * is on screen. App creates it once, at the end of initialize.
 */
public class SessionHolder implements Application.ActivityLifecycleCallbacks {
    private final App app;
    private final DataStore dataStore = new DataStore();
    private final ApiService apiService = new ApiService();
    private final DataSource.Factory loginHelper;
    private int startedActivities;

    public SessionHolder(App app) {
        this.app = app;
        loginHelper = new DefaultDataSourceFactory(app, null,
                new DefaultHttpDataSourceFactory(Util.getUserAgent(app, "Klip"), null));
        app.registerActivityLifecycleCallbacks(this);
    }

    public ApiService getApiService() {
        return apiService;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public DataSource.Factory getLoginHelper() {
        return loginHelper;
    }

    /**
     * True while at least one of the app's activities is started.
     */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * The session's own calls, beside the screens' RestApiClient.
     */
    public class ApiService {

        /**
         * Klips are single files, so an offline copy has no manifest streams to pick from.
         */
        public List<StreamKey> getStreamKeys(Uri uri, boolean preferCache) {
            return Collections.emptyList();
        }

        /**
         * Saves the profile given as the backend's JSON of a customer.
         */
        public void updateCustomer(String json) {
            new RestApiClient(app).updateUser(new Gson().fromJson(json, Customer.class))
                    .subscribe(new CustomerSubscriber<>());
        }

        /**
         * The session's end (home's destroy) sends nothing: the backend sign-out is Settings' own.
         */
        public void logout() {
        }

        /**
         * The backend has no route for this (ApiService lists none), so nothing is sent.
         */
        public void notifyAppClosed() {
        }
    }
}
