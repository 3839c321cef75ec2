/*
 * Factory that hands out the ChatActivity stored in a ChatModule. get() and both provide methods
 * route to checkedChatActivity, which throws NullPointerException if the module returns null.
 */
package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatActivityFactory implements Factory<ChatActivity> {
  private final ChatModule chatModule;

  public ChatActivityFactory(ChatModule chatModule) {
    this.chatModule = chatModule;
  }

  @Override
  public ChatActivity get() {
    return provideChatActivity();
  }

  public ChatActivity provideChatActivity() {
    return provideChatActivity(chatModule);
  }

  public static ChatActivity provideChatActivity(ChatModule instance) {
    return checkedChatActivity(instance);
  }

  /**
   * Each call builds a new factory, and the factory itself caches nothing; get() asks the module
   * every time.
   */
  public static ChatActivityFactory create(ChatModule chatModule) {
    return new ChatActivityFactory(chatModule);
  }

  /** Proxies {@link ChatModule#provideChatActivity()}. */
  public static ChatActivity checkedChatActivity(ChatModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChatActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
