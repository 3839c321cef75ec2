package unnamed;

import co.renrara.morkva.classmodel.Customer;

/**
 * A login screen as the login presenters see it: its activity, the outcomes of login and the
 * screens they lead to.
 */
public interface BaseView {
    BaseActivity activity();

    void showFacebookLogin();

    void showMissingGender();

    void onLoginSuccess(Customer customer);

    void onLoginError(Throwable e);
}
