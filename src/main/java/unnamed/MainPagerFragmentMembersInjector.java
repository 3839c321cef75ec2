/*
 * Dagger members injector for MainPagerFragment that holds one Provider for each injected field.
 * On each injectMembers call it takes a value from every provider and writes it straight into the
 * fragment's package-private fields. The static inject methods set one field each, which needs
 * this class to sit in the fragment's package.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPagerFragmentMembersInjector implements MembersInjector<MainPagerFragment> {
  private final Provider<FeedNavigator> feedPresenterProvider;
  private final Provider<HomeNavigator> homeNavigatorProvider;
  private final Provider<SettingsNavigator> settingsNavigatorProvider;

  public MainPagerFragmentMembersInjector(Provider<FeedNavigator> feedPresenterProvider, Provider<HomeNavigator> homeNavigatorProvider, Provider<SettingsNavigator> settingsNavigatorProvider) {
    this.feedPresenterProvider = feedPresenterProvider;
    this.homeNavigatorProvider = homeNavigatorProvider;
    this.settingsNavigatorProvider = settingsNavigatorProvider;
  }

  public static MembersInjector<MainPagerFragment> create(Provider<FeedNavigator> feedPresenterProvider, Provider<HomeNavigator> homeNavigatorProvider, Provider<SettingsNavigator> settingsNavigatorProvider) {
    return new MainPagerFragmentMembersInjector(feedPresenterProvider, homeNavigatorProvider, settingsNavigatorProvider);
  }

  @Override
  public void injectMembers(MainPagerFragment instance) {
    // get() is called on every injection, so whether fragments share a navigator depends on the
    // provider's scope, not on this class.
    injectFeedPresenter(instance, feedPresenterProvider.get());
    injectHomeNavigator(instance, homeNavigatorProvider.get());
    injectSettingsNavigator(instance, settingsNavigatorProvider.get());
  }

  public static void injectFeedPresenter(MainPagerFragment instance, FeedNavigator feedPresenter) {
    instance.feedPresenter = feedPresenter;
  }

  public static void injectHomeNavigator(MainPagerFragment instance, HomeNavigator homeNavigator) {
    instance.homeNavigator = homeNavigator;
  }

  public static void injectSettingsNavigator(MainPagerFragment instance, SettingsNavigator settingsNavigator) {
    instance.settingsNavigator = settingsNavigator;
  }
}
