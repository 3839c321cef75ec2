/*
 * Dagger factory that builds a SettingsCloseNavigator by calling createNavigator on the
 * SettingsNavigatorFactory it was given, anew on each get. The instance provideInstance passes the
 * stored factory to the static one, which calls proxyCreateNavigator. There a null result throws a
 * NullPointerException with the shown message, so callers never receive null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsCloseNavigatorFactory implements Factory<SettingsCloseNavigator> {
  private final SettingsNavigatorFactory settingsNavigatorFactory;

  public SettingsCloseNavigatorFactory(SettingsNavigatorFactory settingsNavigatorFactory) {
    this.settingsNavigatorFactory = settingsNavigatorFactory;
  }

  @Override
  public SettingsCloseNavigator get() {
    return provideInstance();
  }

  public SettingsCloseNavigator provideInstance() {
    return provideInstance(settingsNavigatorFactory);
  }

  public static SettingsCloseNavigator provideInstance(
      SettingsNavigatorFactory settingsNavigatorFactory) {
    return proxyCreateNavigator(settingsNavigatorFactory);
  }

  /**
   * Only wraps the given SettingsNavigatorFactory; nothing is created until get is called.
   */
  public static SettingsCloseNavigatorFactory create(SettingsNavigatorFactory settingsNavigatorFactory) {
    return new SettingsCloseNavigatorFactory(settingsNavigatorFactory);
  }

  public static SettingsCloseNavigator proxyCreateNavigator(
      SettingsNavigatorFactory settingsNavigatorFactory) {
    return Preconditions.checkNotNull(
        settingsNavigatorFactory.createNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
