/*
 * Dagger members injector for FragmentMyProfile. On each injectMembers call it takes one value
 * from each of its two providers and writes it into the fragment's fields.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.menu.myprofile.FragmentMyProfile;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the fragment's public lateinit fields directly.
 */
public final class MyProfileFragmentMembersInjector implements MembersInjector<FragmentMyProfile> {
  private final Provider<SettingsNavigator> profileNavigatorProvider;
  private final Provider<FeedNavigator> feedNavigatorProvider;

  public MyProfileFragmentMembersInjector(Provider<SettingsNavigator> profileNavigatorProvider, Provider<FeedNavigator> feedNavigatorProvider) {
    this.profileNavigatorProvider = profileNavigatorProvider;
    this.feedNavigatorProvider = feedNavigatorProvider;
  }

  public static MembersInjector<FragmentMyProfile> create(Provider<SettingsNavigator> profileNavigatorProvider, Provider<FeedNavigator> feedNavigatorProvider) {
    return new MyProfileFragmentMembersInjector(profileNavigatorProvider, feedNavigatorProvider);
  }

  @Override
  public void injectMembers(FragmentMyProfile instance) {
    // injectChatNavigator, despite its name, writes the profileNavigator field with the
    // SettingsNavigator taken from profileNavigatorProvider.
    injectChatNavigator(instance, profileNavigatorProvider.get());
    injectFeedNavigator(instance, feedNavigatorProvider.get());
  }

  public static void injectChatNavigator(FragmentMyProfile instance, SettingsNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }

  public static void injectFeedNavigator(FragmentMyProfile instance, FeedNavigator feedNavigator) {
    instance.feedNavigator = feedNavigator;
  }
}
