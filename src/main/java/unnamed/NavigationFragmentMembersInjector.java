/*
 * Dagger members injector that, on each injectMembers call, takes one HomeNavigator from its
 * provider and assigns it to NavigationFragment's package-private router field, which
 * onActivityCreated then uses.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavigationFragmentMembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<HomeNavigator> routerProvider;

  public NavigationFragmentMembersInjector(Provider<HomeNavigator> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<NavigationFragment> create(Provider<HomeNavigator> routerProvider) {
    return new NavigationFragmentMembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(NavigationFragment instance, HomeNavigator router) {
    instance.router = router;
  }
}
