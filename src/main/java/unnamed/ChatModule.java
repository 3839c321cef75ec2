package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;

/**
 * Keeps one ChatActivity; each provideChatPresenter call creates a new ChatNavigator for it.
 */
public class ChatModule {
  private final ChatActivity activity;

  public ChatModule(ChatActivity activity) {
    this.activity = activity;
  }

  ChatActivity provideChatActivity() {
    return activity;
  }

  ChatNavigator provideChatPresenter() {
    return new ChatNavigator(activity);
  }
}
