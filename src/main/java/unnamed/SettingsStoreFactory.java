/*
 * Dagger factory that gets a FeedNavigator from NetworkModule.provideUserStore on every get call
 * and holds none itself. Both provideInstance methods lead to proxyProvideUserStore, which throws
 * a NullPointerException with the shown message if the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsStoreFactory implements Factory<FeedNavigator> {
  private final NetworkModule network;

  public SettingsStoreFactory(NetworkModule network) {
    this.network = network;
  }

  @Override
  public FeedNavigator get() {
    return provideInstance();
  }

  public FeedNavigator provideInstance() {
    return provideInstance(network);
  }

  public static FeedNavigator provideInstance(NetworkModule network) {
    return proxyProvideUserStore(network);
  }

  public static SettingsStoreFactory create(NetworkModule network) {
    return new SettingsStoreFactory(network);
  }

  public static FeedNavigator proxyProvideUserStore(NetworkModule network) {
    return Preconditions.checkNotNull(
        network.provideUserStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
