/*
 * Assigns four MainActivity fields, each from its own provider: the home navigator, the chat
 * router, the feed navigator and the recording navigator. injectMembers calls the providers in a
 * fixed order: main navigator, chat, feed, then recording. Each result is stored through a static
 * inject method that can also set one field on its own.
 */
package unnamed;

import co.renrara.morkva.ui.activity.MainActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HomeNavigator> mainNavigatorProvider;
  private final Provider<ChatRouter> chatNavigatorProvider;
  /**
   * Supplies the feedPresenter field, whose type is FeedNavigator; likewise, avatarPresenter holds
   * a RecordingNavigator.
   */
  private final Provider<FeedNavigator> feedPresenterProvider;
  private final Provider<RecordingNavigator> avatarPresenterProvider;

  public MainActivityMembersInjector(Provider<HomeNavigator> mainNavigatorProvider, Provider<ChatRouter> chatNavigatorProvider, Provider<FeedNavigator> feedPresenterProvider, Provider<RecordingNavigator> avatarPresenterProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.chatNavigatorProvider = chatNavigatorProvider;
    this.feedPresenterProvider = feedPresenterProvider;
    this.avatarPresenterProvider = avatarPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<HomeNavigator> mainNavigatorProvider, Provider<ChatRouter> chatNavigatorProvider, Provider<FeedNavigator> feedPresenterProvider, Provider<RecordingNavigator> avatarPresenterProvider) {
    return new MainActivityMembersInjector(mainNavigatorProvider, chatNavigatorProvider, feedPresenterProvider, avatarPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs at injection time, so the providers' scoping decides whether MainActivity
    // gets shared or new objects.
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectChatNavigator(instance, chatNavigatorProvider.get());
    injectFeedPresenter(instance, feedPresenterProvider.get());
    injectAvatarPresenter(instance, avatarPresenterProvider.get());
  }

  public static void injectMainNavigator(MainActivity instance, HomeNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectChatNavigator(MainActivity instance, ChatRouter chatNavigator) {
    instance.chatNavigator = chatNavigator;
  }

  public static void injectFeedPresenter(MainActivity instance, FeedNavigator feedPresenter) {
    instance.feedPresenter = feedPresenter;
  }

  public static void injectAvatarPresenter(MainActivity instance, RecordingNavigator avatarPresenter) {
    instance.avatarPresenter = avatarPresenter;
  }
}
