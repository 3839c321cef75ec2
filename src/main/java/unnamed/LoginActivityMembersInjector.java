package unnamed;

import co.renrara.morkva.ui.activity.LoginActivity;

/**
 * Sets LoginActivity.loginNavigator directly. The field must be package-visible here.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  public static void injectDependency(LoginActivity instance, LoginNavigator loginNavigator) {
    instance.loginNavigator = loginNavigator;
  }
}
