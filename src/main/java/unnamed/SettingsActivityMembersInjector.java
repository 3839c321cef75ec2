package unnamed;

import co.renrara.morkva.ui.activity.SettingsActivity;

/**
 * Sets SettingsActivity.navigator3 directly. The field must be package-visible here.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  public static void injectDependency(SettingsActivity instance, SettingsNavigator2 navigator3) {
    instance.navigator3 = navigator3;
  }
}
