/*
 * Sets SimpleFragment's router from a HomeNavigator provider. injectMembers asks the provider on
 * each call, so whether fragments share one navigator depends on that provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SimpleFragmentMembersInjector implements MembersInjector<SimpleFragment> {
  private final Provider<HomeNavigator> routerProvider;

  public SimpleFragmentMembersInjector(Provider<HomeNavigator> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SimpleFragment> create(Provider<HomeNavigator> routerProvider) {
    return new SimpleFragmentMembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(SimpleFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Static, so it can be called with a navigator without building an injector.
   */
  public static void injectRouter(SimpleFragment instance, HomeNavigator router) {
    instance.router = router;
  }
}
