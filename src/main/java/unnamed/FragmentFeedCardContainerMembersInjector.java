/*
 * Dagger members injector for FragmentFeedCardContainer: injectMembers takes one FeedNavigator
 * from the provider on each call and passes it to injectFeedNavigator, which writes it straight
 * into the fragment's feedNavigator field.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.feed.FragmentFeedCardContainer;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFeedCardContainerMembersInjector implements MembersInjector<FragmentFeedCardContainer> {
  private final Provider<FeedNavigator> feedNavigatorProvider;

  public FragmentFeedCardContainerMembersInjector(Provider<FeedNavigator> feedNavigatorProvider) {
    this.feedNavigatorProvider = feedNavigatorProvider;
  }

  public static MembersInjector<FragmentFeedCardContainer> create(Provider<FeedNavigator> feedNavigatorProvider) {
    return new FragmentFeedCardContainerMembersInjector(feedNavigatorProvider);
  }

  @Override
  public void injectMembers(FragmentFeedCardContainer instance) {
    injectFeedNavigator(instance, feedNavigatorProvider.get());
  }

  public static void injectFeedNavigator(
      FragmentFeedCardContainer instance, FeedNavigator feedNavigator) {
    instance.feedNavigator = feedNavigator;
  }
}
