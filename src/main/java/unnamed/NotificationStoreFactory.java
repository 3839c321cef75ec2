/*
 * Dagger factory that asks NetworkModule.provideCacheStore for a HomeNavigator each time get is
 * called, caching nothing itself. Both provideInstance paths reach proxyProvideCacheStore, which
 * throws a NullPointerException with the shown message when the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationStoreFactory implements Factory<HomeNavigator> {
  private final NetworkModule network;

  public NotificationStoreFactory(NetworkModule network) {
    this.network = network;
  }

  @Override
  public HomeNavigator get() {
    return provideInstance();
  }

  public HomeNavigator provideInstance() {
    return provideInstance(network);
  }

  public static HomeNavigator provideInstance(NetworkModule network) {
    return proxyProvideCacheStore(network);
  }

  public static NotificationStoreFactory create(NetworkModule network) {
    return new NotificationStoreFactory(network);
  }

  public static HomeNavigator proxyProvideCacheStore(NetworkModule network) {
    return Preconditions.checkNotNull(
        network.provideCacheStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
