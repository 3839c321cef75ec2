package unnamed;

import co.renrara.morkva.ui.fragment.feed.FragmentFeedCardContainer;

public final class FragmentFeedCardContainerMembersInjector implements MembersInjector<FragmentFeedCardContainer> {
  public static void injectFeedNavigator(
      FragmentFeedCardContainer instance, FeedNavigator feedNavigator) {
    // Direct field write; feedNavigator must stay non-private in FragmentFeedCardContainer.
    instance.feedNavigator = feedNavigator;
  }
}
