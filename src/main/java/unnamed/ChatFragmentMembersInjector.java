package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;

/**
 * Assigns fields directly; presenter11 and activity must stay non-private in ChatFragment.
 */
public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  public static void injectPresenter11(ChatFragment instance, ChatNavigator presenter1) {
    instance.presenter11 = presenter1;
  }

  public static void injectActivity(ChatFragment instance, ChatActivity activity) {
    instance.activity = activity;
  }
}
