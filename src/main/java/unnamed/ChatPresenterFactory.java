package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() creates a new ChatNavigator through chatModule. Nothing is cached, and a null
 * presenter is rejected rather than returned.
 */
public final class ChatPresenterFactory implements Factory<ChatNavigator> {
  private final ChatModule chatModule;

  public ChatPresenterFactory(ChatModule chatModule) {
    this.chatModule = chatModule;
  }

  @Override
  public ChatNavigator get() {
    return provideChatPresenter();
  }

  public ChatNavigator provideChatPresenter() {
    return provideChatPresenter(chatModule);
  }

  public static ChatNavigator provideChatPresenter(ChatModule instance) {
    return checkedChatPresenter(instance);
  }

  public static ChatPresenterFactory create(ChatModule chatModule) {
    return new ChatPresenterFactory(chatModule);
  }

  /** Proxies {@link ChatModule#provideChatPresenter()}. */
  public static ChatNavigator checkedChatPresenter(ChatModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChatPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
