/*
 * Assigns LoginActivity's loginNavigator from a provider each time injectMembers runs. create and
 * the constructor build the same injector, and injectDependency can set the field by itself from a
 * value the caller already holds.
 */
package unnamed;

import co.renrara.morkva.ui.activity.LoginActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginNavigator> loginNavigatorProvider;

  public LoginActivityMembersInjector(Provider<LoginNavigator> loginNavigatorProvider) {
    this.loginNavigatorProvider = loginNavigatorProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginNavigator> loginNavigatorProvider) {
    return new LoginActivityMembersInjector(loginNavigatorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectDependency(instance, loginNavigatorProvider.get());
  }

  public static void injectDependency(LoginActivity instance, LoginNavigator loginNavigator) {
    instance.loginNavigator = loginNavigator;
  }
}
