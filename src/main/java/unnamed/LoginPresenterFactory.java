/*
 * Factory that builds a RecordingNavigator through LoginModule.provideLoginPresenter. The module
 * is asked on every get(), so each call yields a new instance, and a null result is turned into a
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterFactory implements Factory<RecordingNavigator> {
  private final LoginModule loginModule;

  public LoginPresenterFactory(LoginModule loginModule) {
    this.loginModule = loginModule;
  }

  @Override
  public RecordingNavigator get() {
    return provideLoginPresenter();
  }

  public RecordingNavigator provideLoginPresenter() {
    return provideLoginPresenter(loginModule);
  }

  public static RecordingNavigator provideLoginPresenter(LoginModule instance) {
    return checkedLoginPresenter(instance);
  }

  /**
   * Returns a new factory around the given module; no instance is cached.
   */
  public static LoginPresenterFactory create(LoginModule loginModule) {
    return new LoginPresenterFactory(loginModule);
  }

  /** Proxies {@link LoginModule#provideLoginPresenter()}. */
  public static RecordingNavigator checkedLoginPresenter(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
