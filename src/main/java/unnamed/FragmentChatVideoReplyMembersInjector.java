/*
 * Dagger members injector that fills FragmentChatVideoReply.replyNavigator with a ChatNavigator,
 * asking the provider once on each injectMembers call. injectViewModel writes that package-visible
 * field directly for any navigator it is given.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentChatVideoReplyMembersInjector implements MembersInjector<FragmentChatVideoReply> {
  private final Provider<ChatNavigator> viewModelProvider;

  public FragmentChatVideoReplyMembersInjector(Provider<ChatNavigator> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FragmentChatVideoReply> create(Provider<ChatNavigator> viewModelProvider) {
    return new FragmentChatVideoReplyMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FragmentChatVideoReply instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      FragmentChatVideoReply instance, ChatNavigator viewModel) {
    instance.replyNavigator = viewModel;
  }
}
