/*
 * Dagger members injector for FragmentFeedContainer: injectMembers asks the provider for one
 * FeedNavigator on each call and injectFeedNavigator writes it to the feedNavigator field that
 * onActivityCreated later uses.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFeedContainerMembersInjector implements MembersInjector<FragmentFeedContainer> {
  private final Provider<FeedNavigator> feedNavigatorProvider;

  public FragmentFeedContainerMembersInjector(Provider<FeedNavigator> feedNavigatorProvider) {
    this.feedNavigatorProvider = feedNavigatorProvider;
  }

  public static MembersInjector<FragmentFeedContainer> create(Provider<FeedNavigator> feedNavigatorProvider) {
    return new FragmentFeedContainerMembersInjector(feedNavigatorProvider);
  }

  @Override
  public void injectMembers(FragmentFeedContainer instance) {
    injectFeedNavigator(instance, feedNavigatorProvider.get());
  }

  public static void injectFeedNavigator(
      FragmentFeedContainer instance, FeedNavigator feedNavigator) {
    instance.feedNavigator = feedNavigator;
  }
}
