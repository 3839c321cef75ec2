/*
 * Lazily created singleton that refreshes a customer's likes data from the backend into the local
 * database, and reacts to bans through the current home navigator. inject must run before
 * updateLikes, because mRestService stays null until Dagger fills it. Ban handling does nothing
 * until setMainNavigator has supplied a navigator.
 */
package co.renrara.morkva.utils;

import android.content.Context;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.ui.activity.ErrorActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableTransformer;
import unnamed.HomeNavigator;
import io.reactivex.Observer;
import unnamed.RestApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;

public class UtilsUpdate {

    private static UtilsUpdate instance;

    protected RestApiClient mRestService;
    HomeNavigator mainNavigator;

    /**
     * Creates the instance on first use; every later call returns the same one.
     */
    public static UtilsUpdate getInstance() {
        if (instance == null) {
            instance = new UtilsUpdate();
        }
        return instance;
    }

    public void inject(Context context) {
        // Injects into the static singleton, so this should be called on the instance from
        // getInstance.
        App.fromContext(context).getComponent().inject(instance);
    }

    //-----------------------------------------------------------------------------------------
    //LIKES UPDATE
    //-----------------------------------------------------------------------------------------

    public void updateLikes(String customerId, String extension) {

        Timber.d("updateLikes");

        // The request runs on the io scheduler. Because observeOn comes first, the map that saves
        // to UtilsDB runs on the main thread, and the saved customer is what onNext receives.
        mRestService.getCustomerById(customerId)
                .compose(applySchedulers())
                .map(customer -> UtilsDB.saveLikesCustomer(customer, extension))
                .safeSubscribe(new Observer<Customer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("updateLikes");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the caller gets no signal that the update
                        // failed.
                        Timber.d("updateLikes");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Customer customer) {
                        Timber.d("updateLikes");
                        Timber.d("onNext customer = %s", customer.getName());
                    }

                });
    }

    public void onVideoBanned() {
        if (mainNavigator != null) {
            mainNavigator.clearAvatar();
            // Clears the avatar first, then replaces the current activity with the error screen
            // for the video ban.
            mainNavigator.getActivity().startActivityAndFinish(ErrorActivity.createIntent(mainNavigator.getActivity(), Consts.Banned.VIDEO));
        }
    }

    public void onUserBanned() {
        if (mainNavigator != null) {
            mainNavigator.showBanned();
        }
    }

    protected <T> ObservableTransformer<T, T> applySchedulers() {
        // Work is subscribed on the io pool and results are delivered on the Android main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setMainNavigator(HomeNavigator mainNavigator) {
        this.mainNavigator = mainNavigator;
    }
}
