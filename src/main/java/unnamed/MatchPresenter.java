/*
 * Runs the feed actions for the home screen against the API client taken from its MainView. These
 * actions load nearby customers, refresh the own profile, send likes and dislikes, handle matches
 * and register the push token. Results and errors go back through MainView, which supplies the
 * activity, the API client and the scheduler transformer. Customer data is written to the local
 * database as it arrives. After a like or dislike response, or a failure of either, the nearby
 * feed is reloaded when the meet feed is shown.
 */
package unnamed;

import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.response.ResponseMutual;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.realm.Realm;

public class MatchPresenter {
    /**
     * The owning presenter, used both for callbacks and as the source of the API client.
     */
    MainView presenter;

    public MatchPresenter(MainView presenter) {
        this.presenter = presenter;
    }

    public void loadNearby() {
        presenter.getCurrentPresenter()
                .getNearbyCustomers()
                .subscribe(new CustomerSubscriber() {
                    @Override
                    public void onNext(Object customers) {
                        onCustomersLoaded((List) customers);
                    }

                    public void onCustomersLoaded(List<Customer> customers) {
                        // The base subscriber handles the list first and then the presenter is
                        // told; HomePresenter only signals the view and does not use the list.
                        super.onNext(customers);
                        MatchPresenter.this.presenter.showCustomers(customers);
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go straight to the activity without calling the base subscriber's
                        // onError.
                        MatchPresenter.this.presenter.getActivity().handleError(throwable);
                    }
                });
    }

    public void loadNewCustomer() {
        // The map step saves the customer and updates analytics before the subscriber sees the
        // response.
        presenter.getCurrentPresenter().fetchMyCustomer()
                .map(newCustomer -> saveNewCustomer(newCustomer))
                .subscribe(new CustomerSubscriber() {
                    @Override
                    public void onNext(Object customer) {
                        onNewCustomer((ResponseNewCustomer) customer);
                    }

                    public void onNewCustomer(ResponseNewCustomer responseNewCustomer) {
                        super.onNext(responseNewCustomer);

                        Timber.d("ResponseNewCustomer %s %s", responseNewCustomer.getAvatar(), responseNewCustomer.getKlips().length);
                        // Klips but no avatar switches the view to content; zero klips shows
                        // loading whatever the avatar is.
                        if(responseNewCustomer.getAvatar() == null && responseNewCustomer.getKlips().length > 0) {
                            Timber.d("onAvatarMissing");
                            MatchPresenter.this.presenter.hideLoading();
                        }

                        if (responseNewCustomer.getKlips().length == 0) {
                            MatchPresenter.this.presenter.showLoading();
                        } else {
                            Preferences.isTipCameraRecordShown();
                            Preferences.isTipCameraShown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private static ResponseNewCustomer saveNewCustomer(ResponseNewCustomer responseNewCustomer) throws Exception {
        Customer customer = responseNewCustomer.getCustomer();
        UtilsDB.saveCustomer(customer);
        AnalyticsHelper.updateCustomer(customer);
        return responseNewCustomer;
    }

    public void likeCustomer(String customerId, int itemIndex) {
        AnalyticsHelper.firstLike();
        Customer likedCustomer = UtilsDB.getCustomerById(customerId);
        if (likedCustomer != null) {
            // A like is only sent for a customer found in the local database. Only mutual
            // responses pass the filter, so onMatch runs just for matches, with that stored object
            // as the matched customer.
            presenter.getCurrentPresenter().sendLike(customerId, itemIndex)
                    .map(responseToken -> recordLike(itemIndex, responseToken))
                    .filter(ResponseMutual::isMutual)
                    .map(responseToken -> pickMatchedCustomer(likedCustomer, responseToken))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(customer-> onMatch(customer), throwable-> onLikeError(customerId, throwable));

        }
    }

    /**
     * Ignores the response and returns the locally stored customer.
     */
    private static Customer pickMatchedCustomer(Customer likedCustomer, ResponseMutual responseMutual) throws Exception {
        return likedCustomer;
    }

    private ResponseMutual recordLike(int itemIndex, ResponseMutual responseMutual) throws Exception {
        AnalyticsHelper.feedLike(itemIndex);
        // Reloads the nearby feed after every like response, mutual or not, when the meet feed is
        // shown.
        if (UtilsDB.isMeetFeedShow()) {
            loadNearby();
        }
        return responseMutual;
    }

    private void onLikeError(String customerId, Throwable throwable) throws Exception {
        handleError(throwable, customerId);
    }

    public void dislikeCustomer(String customerId, int itemIndex) {
        AnalyticsHelper.firstDislike();
        // A null id sends nothing, though the first-dislike event has already fired.
        if (customerId != null) {
            // observeOn comes before map, so recordDislike runs on the main thread.
            presenter.getCurrentPresenter().sendDislike(customerId, itemIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(responseRoot-> recordDislike(itemIndex, responseRoot))
                    .subscribe(responseRoot-> refreshFeed(responseRoot), throwable-> onDislikeError(customerId, throwable));
        }
    }

    private static ResponseRoot recordDislike(int itemIndex, ResponseRoot responseRoot) throws Exception {
        // Chooses the analytics event by whether the own customer has a video, which requires the
        // own customer to be in the database.
        if(UtilsDB.getMyCustomer().getVideo() == null){
            AnalyticsHelper.feedDislikeWithoutVideo(itemIndex);
        }else{
            AnalyticsHelper.feedDislike(itemIndex);
        }
        return responseRoot;
    }

    private void onDislikeError(String customerId, Throwable throwable) throws Exception {
        handleError(throwable, customerId);
    }

    private void onMatch(Customer customer) {
        AnalyticsHelper.firstMatch();
        // The Realm instance is closed in finally even if the transaction throws.
        Realm defaultRealm = Realm.getDefaultInstance();
        try {
            defaultRealm.executeTransaction(realm -> markMatch(customer, realm));
        } finally {
            defaultRealm.close();
        }
        NewMatchDialog newMatchDialog = NewMatchDialog.newInstance(customer.getId());
        newMatchDialog.showLoaderWithCancel(presenter.getActivity().getSupportFragmentManager(), false);

        // After the match dialog is shown, refresh makes the home view show its retry state.
        presenter.refresh();
    }

    private static void markMatch(Customer customer, Realm realm) {
        // The customer is flagged as not nearby and copied into Realm, inserting or updating by
        // primary key.
        customer.setNearby(false);
        realm.copyToRealmOrUpdate(customer);
    }

    private void refreshFeed(ResponseRoot responseRoot) {
        Timber.d(" ");
        if (UtilsDB.isMeetFeedShow()) {
            loadNearby();
        }
    }

    private void handleError(Throwable throwable, String customerId) {
        Timber.d(" ");
        // Unknown-host and timeout failures mark the customer as nearby again in the local
        // database; other errors leave it unchanged.
        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
            UtilsDB.setCustomerNearbyTrue(customerId);
        }

        if (UtilsDB.isMeetFeedShow()) {
            loadNearby();
        }
        presenter.getActivity().handleError(throwable);
    }

    public void refreshCustomer(String customerId, String text) {
        // The transformer from MainView sets the threads; in HomePresenter it subscribes on IO and
        // observes on the main thread.
        presenter.getCurrentPresenter().fetchMyCustomerById(customerId)
                .compose(presenter.provideTransformer())
                .subscribe(new CustomerSubscriber() {
                    @Override
                    public void onNext(Object customer) {
                        onCustomerRefreshed((ResponseNewCustomer) customer);
                    }

                    public void onCustomerRefreshed(ResponseNewCustomer responseNewCustomer) {
                        super.onNext(responseNewCustomer);
                        UtilsDB.saveCustomer(responseNewCustomer.getCustomer());
                        // The message is shown with the id from the response, not the id that was
                        // requested.
                        MatchPresenter.this.presenter.showMessage(responseNewCustomer.getCustomer().getId(), text);
                    }
                });
    }

    public void registerFcm() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // Only a successful instance id task sends its token to the server; a
                        // failed task does nothing.
                        if (task.isSuccessful()) {
                            String token = task.getResult().getToken();
                            presenter.getCurrentPresenter().updateToken(token)
                                    .safeSubscribe(new CustomerSubscriber<>());
                        }
                    }
                });
    }
}
