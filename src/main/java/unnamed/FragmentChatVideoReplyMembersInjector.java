package unnamed;

public final class FragmentChatVideoReplyMembersInjector implements MembersInjector<FragmentChatVideoReply> {
  public static void injectViewModel(
      FragmentChatVideoReply instance, ChatNavigator viewModel) {
    // Writes the package-visible field directly, so replyNavigator must stay non-private.
    instance.replyNavigator = viewModel;
  }
}
