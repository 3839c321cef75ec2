package unnamed;

import co.renrara.morkva.ui.activity.SettingsActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SettingsActivity.navigator directly. The field must be package-visible here.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsNavigator2> navigatorProvider;

  public SettingsActivityMembersInjector(Provider<SettingsNavigator2> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<SettingsNavigator2> navigatorProvider) {
    return new SettingsActivityMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectDependency(instance, navigatorProvider.get());
  }

  public static void injectDependency(SettingsActivity instance, SettingsNavigator2 navigator) {
    instance.navigator = navigator;
  }
}
