/*
 * Dagger members injector for FragmentVideoParticipant: injectMembers takes a HomeNavigator, a
 * FeedNavigator and a ChatRouter from its providers on each call, and static helpers write each
 * into the matching package-visible field. The fragment calls it only under a MainActivity; under
 * other hosts it builds its own HomeNavigator and feedNavigator stays null, which makes like send
 * directly.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentVideoParticipantMembersInjector implements MembersInjector<FragmentVideoParticipant> {
  private final Provider<HomeNavigator> homeNavigatorProvider;
  private final Provider<FeedNavigator> feedNavigatorProvider;
  private final Provider<ChatRouter> chatRouterProvider;

  public FragmentVideoParticipantMembersInjector(Provider<HomeNavigator> homeNavigatorProvider, Provider<FeedNavigator> feedNavigatorProvider, Provider<ChatRouter> chatRouterProvider) {
    this.homeNavigatorProvider = homeNavigatorProvider;
    this.feedNavigatorProvider = feedNavigatorProvider;
    this.chatRouterProvider = chatRouterProvider;
  }

  public static MembersInjector<FragmentVideoParticipant> create(Provider<HomeNavigator> homeNavigatorProvider, Provider<FeedNavigator> feedNavigatorProvider, Provider<ChatRouter> chatRouterProvider) {
    return new FragmentVideoParticipantMembersInjector(homeNavigatorProvider, feedNavigatorProvider, chatRouterProvider);
  }

  @Override
  public void injectMembers(FragmentVideoParticipant instance) {
    // The three fields are written in this order, each from a new get() call on its provider.
    injectHomeNavigator(instance, homeNavigatorProvider.get());
    injectFeedNavigator(instance, feedNavigatorProvider.get());
    injectChatRouter(instance, chatRouterProvider.get());
  }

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
