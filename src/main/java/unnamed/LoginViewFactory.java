/*
 * Factory that builds a StartNavigator through LoginModule.provideLoginView. There is no caching,
 * so every get() creates another instance, and null from the module is rejected with
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<StartNavigator> {
  private final LoginModule loginModule;

  public LoginViewFactory(LoginModule loginModule) {
    this.loginModule = loginModule;
  }

  @Override
  public StartNavigator get() {
    return provideLoginView();
  }

  public StartNavigator provideLoginView() {
    return provideLoginView(loginModule);
  }

  public static StartNavigator provideLoginView(LoginModule instance) {
    return checkedLoginView(instance);
  }

  public static LoginViewFactory create(LoginModule loginModule) {
    return new LoginViewFactory(loginModule);
  }

  /** Proxies {@link LoginModule#provideLoginView()}. */
  public static StartNavigator checkedLoginView(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
