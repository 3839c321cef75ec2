/*
 * Login presenter that fetches an auth token, stores it in preferences and then runs the inherited
 * login flow. It also checks that a customer's gender is one of two accepted values.
 */
package unnamed;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.response.ResponseToken;
import co.renrara.morkva.utils.Preferences;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends AbstractLoginPresenter<LoginView> {

    public LoginPresenter(RestApiClient restApi, LoginView view) {
        super(view, restApi);
    }

    public void requestAuthToken() {
        restService.fetchToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onTokenReceived((ResponseToken) o);
                    }

                    public void onTokenReceived(ResponseToken responseToken) {
                        // The base subscriber handles the response first; the token is stored
                        // before login() is called.
                        super.onNext(responseToken);
                        Preferences.setAuth(responseToken.getToken());
                        LoginPresenter.this.login();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // NullPointerException failures reach the base handler but are not
                        // reported to the view.
                        if (!(e instanceof NullPointerException)) {
                            LoginPresenter.this.view.onLoginError(e);
                        }
                    }
                });
    }

    public boolean validateGender(Customer customer) {
        boolean isValidCustomer;
        // Only the exact lowercase strings count, so a null gender or "Male" is invalid and asks
        // the view to show the missing-gender prompt.
        if ("male".equals(customer.getGender()) || "female".equals(customer.getGender())) {
            isValidCustomer = true;
        } else {
            isValidCustomer = false;
            view.showMissingGender();
        }
        return isValidCustomer;
    }
}
