/*
 * Dagger members injector for FragmentFeedItemLast: injectMembers takes one SettingsNavigator from
 * the provider on each call, and injectSettingsNavigator writes it into the fragment's
 * settingsNavigator field, which onMoreClicked uses.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFeedItemLastMembersInjector implements MembersInjector<FragmentFeedItemLast> {
  private final Provider<SettingsNavigator> settingsNavigatorProvider;

  public FragmentFeedItemLastMembersInjector(Provider<SettingsNavigator> settingsNavigatorProvider) {
    this.settingsNavigatorProvider = settingsNavigatorProvider;
  }

  public static MembersInjector<FragmentFeedItemLast> create(Provider<SettingsNavigator> settingsNavigatorProvider) {
    return new FragmentFeedItemLastMembersInjector(settingsNavigatorProvider);
  }

  @Override
  public void injectMembers(FragmentFeedItemLast instance) {
    injectSettingsNavigator(instance, settingsNavigatorProvider.get());
  }

  public static void injectSettingsNavigator(
      FragmentFeedItemLast instance, SettingsNavigator settingsNavigator) {
    instance.settingsNavigator = settingsNavigator;
  }
}
