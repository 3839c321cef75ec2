package unnamed;

/**
 * Writes each dependency directly into package-visible fields; the host calls inject() from
 * onAttach only when attached to MainActivity.
 */
public final class FragmentVideoParticipantMembersInjector implements MembersInjector<FragmentVideoParticipant> {
  public static void injectHomeNavigator(
      FragmentVideoParticipant instance, HomeNavigator homeNavigator) {
    instance.homeNavigator = homeNavigator;
  }

  public static void injectFeedNavigator(
      FragmentVideoParticipant instance, FeedNavigator feedNavigator) {
    instance.feedNavigator = feedNavigator;
  }

  public static void injectChatRouter(FragmentVideoParticipant instance, ChatRouter chatRouter) {
    instance.chatRouter = chatRouter;
  }
}
