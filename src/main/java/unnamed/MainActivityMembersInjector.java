package unnamed;

import co.renrara.morkva.ui.activity.MainActivity;

/**
 * Four static setters that assign MainActivity fields directly. Each field must be visible to this
 * package. No null checks are made.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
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
