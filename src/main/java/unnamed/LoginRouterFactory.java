/*
 * Factory that builds a LoginNavigator through LoginModule.provideLoginRouter. Every get() calls
 * the module again and returns a new navigator; checkedLoginRouter throws NullPointerException if
 * the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginRouterFactory implements Factory<LoginNavigator> {
  private final LoginModule loginModule;

  public LoginRouterFactory(LoginModule loginModule) {
    this.loginModule = loginModule;
  }

  @Override
  public LoginNavigator get() {
    return provideLoginRouter();
  }

  public LoginNavigator provideLoginRouter() {
    return provideLoginRouter(loginModule);
  }

  public static LoginNavigator provideLoginRouter(LoginModule instance) {
    return checkedLoginRouter(instance);
  }

  public static LoginRouterFactory create(LoginModule loginModule) {
    return new LoginRouterFactory(loginModule);
  }

  /** Proxies {@link LoginModule#provideLoginRouter()}. */
  public static LoginNavigator checkedLoginRouter(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
