package unnamed;

public final class FragmentFeedContainerMembersInjector implements MembersInjector<FragmentFeedContainer> {
  public static void injectFeedNavigator(
      FragmentFeedContainer instance, FeedNavigator feedNavigator) {
    // Direct field write; feedNavigator must stay non-private.
    instance.feedNavigator = feedNavigator;
  }
}
