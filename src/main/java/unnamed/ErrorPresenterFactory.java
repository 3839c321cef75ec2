/*
 * Factory for LogoutNavigator backed by an ErrorModule. Each get() asks the module again, so every
 * call yields a new navigator, and a null result throws NullPointerException in
 * checkedErrorPresenter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorPresenterFactory implements Factory<LogoutNavigator> {
  private final ErrorModule errorModule;

  public ErrorPresenterFactory(ErrorModule errorModule) {
    this.errorModule = errorModule;
  }

  @Override
  public LogoutNavigator get() {
    return provideErrorPresenter();
  }

  public LogoutNavigator provideErrorPresenter() {
    return provideErrorPresenter(errorModule);
  }

  public static LogoutNavigator provideErrorPresenter(ErrorModule instance) {
    return checkedErrorPresenter(instance);
  }

  /**
   * Static constructor; the factory caches nothing.
   */
  public static ErrorPresenterFactory create(ErrorModule errorModule) {
    return new ErrorPresenterFactory(errorModule);
  }

  /** Proxies {@link ErrorModule#provideErrorPresenter()}. */
  public static LogoutNavigator checkedErrorPresenter(ErrorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideErrorPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
