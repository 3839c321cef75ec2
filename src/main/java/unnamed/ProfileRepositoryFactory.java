/*
 * Dagger factory returning the ChatRouter made by NetworkModule.provideMediaStore on every get
 * call, without keeping it. All paths go through proxyProvideMediaStore, whose checkNotNull throws
 * a NullPointerException with the shown message if the module gives back null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileRepositoryFactory implements Factory<ChatRouter> {
  private final NetworkModule network;

  public ProfileRepositoryFactory(NetworkModule network) {
    this.network = network;
  }

  @Override
  public ChatRouter get() {
    return provideInstance();
  }

  public ChatRouter provideInstance() {
    return provideInstance(network);
  }

  public static ChatRouter provideInstance(NetworkModule network) {
    return proxyProvideMediaStore(network);
  }

  public static ProfileRepositoryFactory create(NetworkModule network) {
    return new ProfileRepositoryFactory(network);
  }

  public static ChatRouter proxyProvideMediaStore(NetworkModule network) {
    return Preconditions.checkNotNull(
        network.provideMediaStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
