package unnamed;

/**
 * Each get() creates a new ChatPresenter through chatModule. Nothing is cached, and a null
 * presenter is rejected rather than returned.
 */
public final class ChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule chatModule;

  public ChatPresenterFactory(ChatModule chatModule) {
    this.chatModule = chatModule;
  }

  @Override
  public ChatPresenter get() {
    return provideChatPresenter();
  }

  public ChatPresenter provideChatPresenter() {
    return provideChatPresenter(chatModule);
  }

  public static ChatPresenter provideChatPresenter(ChatModule instance) {
    return checkedChatPresenter(instance);
  }

  public static ChatPresenterFactory create(ChatModule chatModule) {
    return new ChatPresenterFactory(chatModule);
  }

  /** Proxies {@link ChatModule#provideChatPresenter()}. */
  public static ChatPresenter checkedChatPresenter(ChatModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChatPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
