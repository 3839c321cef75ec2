/*
 * Assigns SettingsActivity's navigator from a provider and takes a new value from the provider on
 * every injectMembers call. create and the public constructor build the same injector.
 * injectDependency can set the field by itself when the caller already has a navigator.
 */
package unnamed;

import co.renrara.morkva.ui.activity.SettingsActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SettingsActivity.navigator directly. The field must be package-visible here.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsCloseNavigator> navigatorProvider;

  public SettingsActivityMembersInjector(Provider<SettingsCloseNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<SettingsCloseNavigator> navigatorProvider) {
    return new SettingsActivityMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectDependency(instance, navigatorProvider.get());
  }

  public static void injectDependency(SettingsActivity instance, SettingsCloseNavigator navigator) {
    instance.navigator = navigator;
  }
}
