/*
 * Holds one LoginActivity and builds a new navigator around it on each call. The three methods
 * return three different types that all wrap the same activity.
 */
package unnamed;

import co.renrara.morkva.ui.activity.LoginActivity;

public class LoginModule {
    private final LoginActivity activity;

    public LoginModule(LoginActivity activity) {
        this.activity = activity;
    }

    LoginNavigator provideLoginRouter() {
        return new LoginNavigator(activity);
    }

    RecordingNavigator provideLoginPresenter() {
        return new RecordingNavigator(activity);
    }

    StartNavigator provideLoginView() {
        return new StartNavigator(activity);
    }
}
