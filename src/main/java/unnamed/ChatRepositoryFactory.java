/*
 * Dagger factory that gets a RecordingNavigator from NetworkModule.provideAuthStore on every get
 * call and keeps no instance of its own. The instance and static provideInstance paths both end in
 * proxyProvideAuthStore, which throws a NullPointerException with the given message if the module
 * returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRepositoryFactory implements Factory<RecordingNavigator> {
  private final NetworkModule network;

  public ChatRepositoryFactory(NetworkModule network) {
    this.network = network;
  }

  @Override
  public RecordingNavigator get() {
    return provideInstance();
  }

  public RecordingNavigator provideInstance() {
    return provideInstance(network);
  }

  public static RecordingNavigator provideInstance(NetworkModule network) {
    return proxyProvideAuthStore(network);
  }

  public static ChatRepositoryFactory create(NetworkModule network) {
    return new ChatRepositoryFactory(network);
  }

  public static RecordingNavigator proxyProvideAuthStore(NetworkModule network) {
    return Preconditions.checkNotNull(
        network.provideAuthStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
