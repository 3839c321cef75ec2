/*
 * Dagger members injector for ChatFragment: create wraps a ChatNavigator provider and a
 * ChatActivity provider, and injectMembers takes one value from each and passes it to a static
 * helper that writes the matching field. The static helpers can also be called alone to set one
 * field without any provider.
 */
package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns fields directly; navigator and activity must stay non-private in ChatFragment.
 */
public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatNavigator> navigatorProvider;
  private final Provider<ChatActivity> activityProvider;

  public ChatFragmentMembersInjector(Provider<ChatNavigator> navigatorProvider, Provider<ChatActivity> activityProvider) {
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ChatNavigator> navigatorProvider, Provider<ChatActivity> activityProvider) {
    return new ChatFragmentMembersInjector(navigatorProvider, activityProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Each call asks both providers again, so whether fragments share one navigator or activity
    // depends on how the providers are scoped.
    injectNavigator(instance, navigatorProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  public static void injectNavigator(ChatFragment instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectActivity(ChatFragment instance, ChatActivity activity) {
    instance.activity = activity;
  }
}
