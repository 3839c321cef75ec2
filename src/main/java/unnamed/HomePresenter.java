/*
 * Presenter for the home screen. It routes on resume by local database state and forwards like,
 * dislike, refresh and push-registration calls to a MatchPresenter. It also implements MainView so
 * that MatchPresenter can reach the activity, the API client and the view. attach must run before
 * the other methods, since it stores the API client and builds the MatchPresenter and
 * KlipRepository they use. Results come back from MatchPresenter through the MainView callbacks
 * below, which mostly forward to HomeView. logout resets the stored session preferences, deletes
 * the Realm data and logs out of Facebook login.
 */
package unnamed;

import android.content.Intent;

import co.renrara.morkva.App;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsShare;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.realm.Realm;

public class HomePresenter implements MainView {

    private HomeView view;
    private MatchPresenter matchPresenter;
    private RestApiClient api;
    private KlipRepository repository;
    private AccessTokenTracker tokenTracker;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void attach(RestApiClient api) {
        this.api = api;
        // The tracker only logs token changes; tracking starts here and is stopped in onPause.
        tokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                Timber.d("currentAccessToken = %s", currentAccessToken);
            }
        };
        tokenTracker.startTracking();

        initHelpers();
    }

    private void initHelpers() {
        // Passes this presenter, not the view, so MatchPresenter's callbacks come back through the
        // MainView methods here.
        matchPresenter = new MatchPresenter(this);
        repository = new KlipRepository(view.getActivity());
    }

    public void onResume() {
        routeNext();
    }

    public void routeNext() {
        // Without a stored own customer the activity is sent to logout and nothing else runs.
        if (UtilsDB.getMyCustomer() == null) {
            view.getActivity().logout();
            return;
        }

        // When any klip exists locally the count is set to 1 and the own profile is refetched;
        // otherwise the registration analytics event fires and the loading state is shown.
        if (UtilsDB.isAnyKlipExist()) {
            view.showCount(1);
            matchPresenter.loadNewCustomer();
        } else {
            AnalyticsHelper.registration();
            view.showLoading();
        }
    }

    public void loadApiTokens() {
        repository.registerDevice(api);
    }

    public void onPause() {
        if (tokenTracker != null) {
            tokenTracker.stopTracking();
        }
        // Sets the user offline in the chat manager; this is the counterpart of loadApiTokens.
        repository.clearDevice();
    }

    public void onDestroy() {

    }

    public void onConnectivityRestored() {
        // Nearby customers are only reloaded when the local nearby list is empty, so a reconnect
        // does not refetch a feed that is already filled.
        if(UtilsDB.getNearbyCustomers().isEmpty()){
            Timber.d("onInternetConnected");
            matchPresenter.loadNearby();
        }
    }

    @Override
    public void showCustomers(List<Customer> customers) {
        view.onCustomersLoaded();
    }

    @Override
    public MainActivity getActivity() {
        return view.getActivity();
    }

    /**
     * The id is added to the app-wide reacted set before the like request is sent; dislike below
     * follows the same order.
     */
    public void like(String customerId, int itemIndex) {
        ((App) getActivity().getApplicationContext()).addReactedId(customerId);

        matchPresenter.likeCustomer(customerId, itemIndex);
    }

    public void dislike(String customerId, int itemIndex) {
        ((App) getActivity().getApplicationContext()).addReactedId(customerId);

        matchPresenter.dislikeCustomer(customerId, itemIndex);
    }

    @Override
    public void refresh() {
        view.showRetry();
    }

    /**
     * Subscribes upstream work on the IO scheduler and delivers results on the Android main
     * thread; provideTransformer wraps this so callers can apply it with compose.
     */
    private static ObservableSource applySchedulers(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        return observable -> applySchedulers(observable);
    }

    @Override
    public RestApiClient getCurrentPresenter() {
        return api;
    }

    public void logout() {
        // Each stored session value is reset before the files, database and service are touched;
        // the video-recorded flag is set to true rather than cleared.
        Preferences.setVideoRecorded(true);
        Preferences.setAuth("");
        Preferences.setMyId(null);
        Preferences.setBirthDay(null);
        Preferences.setGender(null);
        Preferences.setTempQuestionIds(null);
        Preferences.setSuperKlipEnable(false);
        if(view.getActivity().hasWriteStoragePermission()){
            UtilsShare.clearShareFiles(view.getActivity());
        }
        LoginManager.getInstance().logOut();

        // try-with-resources closes the Realm instance after the transaction deletes every object
        // in the default Realm.
        try (Realm db = Realm.getDefaultInstance()) {
            db.executeTransaction(realm -> clearEvents(realm));
        }

        // The upload service is sent a start command carrying the stop action, and then the view
        // switches to its empty state.
        Intent stopService = new Intent(view.getActivity(), VideoUploadService.class);
        stopService.setAction("co.renrara.morkva.stop");
        view.getActivity().startServiceCompat(stopService);
        view.showEmptyState();
    }

    private static void clearEvents(Realm realm) {
        realm.deleteAll();
    }

    public void refreshCustomer(String customerId, String text) {
        matchPresenter.refreshCustomer(customerId, text);
    }

    @Override
    public void showMessage(String customerId, String message) {
        view.showDialog(customerId, message);
    }

    public void enableFcm() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        matchPresenter.registerFcm();
    }

    /**
     * Called by MatchPresenter when a new customer response has klips but no avatar; it switches
     * the view to content.
     */
    @Override
    public void hideLoading() {
        Timber.d("onAvatarMissing");
        view.showContent();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }
}
