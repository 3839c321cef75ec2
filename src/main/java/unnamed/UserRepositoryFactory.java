/*
 * Dagger factory whose get asks NetworkModule.provideSessionStore for a SettingsNavigator each
 * time, keeping no instance. The instance and static provideInstance both call
 * proxyProvideSessionStore, where checkNotNull throws a NullPointerException with the shown
 * message when the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRepositoryFactory implements Factory<SettingsNavigator> {
  private final NetworkModule network;

  public UserRepositoryFactory(NetworkModule network) {
    this.network = network;
  }

  @Override
  public SettingsNavigator get() {
    return provideInstance();
  }

  public SettingsNavigator provideInstance() {
    return provideInstance(network);
  }

  public static SettingsNavigator provideInstance(NetworkModule network) {
    return proxyProvideSessionStore(network);
  }

  public static UserRepositoryFactory create(NetworkModule network) {
    return new UserRepositoryFactory(network);
  }

  public static SettingsNavigator proxyProvideSessionStore(NetworkModule network) {
    return Preconditions.checkNotNull(
        network.provideSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
