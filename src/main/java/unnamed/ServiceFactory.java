/*
 * Factory that obtains an ObservableValue from AppModule.provideService. Because the module
 * constructs a new ObservableValue each time, every get() returns a distinct object; a null result
 * would throw NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<ObservableValue> {
  private final AppModule appModule;

  public ServiceFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public ObservableValue get() {
    return provideService();
  }

  public ObservableValue provideService() {
    return provideService(appModule);
  }

  public static ObservableValue provideService(AppModule instance) {
    return checkedService(instance);
  }

  public static ServiceFactory create(AppModule appModule) {
    return new ServiceFactory(appModule);
  }

  /** Proxies {@link AppModule#provideService()}. */
  public static ObservableValue checkedService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
