/*
 * Dagger members injector for LocationPermissionFragment. injectMembers gets a FeedNavigator from
 * the provider each time it runs, and injectPresenter stores it in the fragment's package-private
 * presenter field, which is why it can be set from the same package.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationPermissionFragmentMembersInjector implements MembersInjector<LocationPermissionFragment> {
  private final Provider<FeedNavigator> presenterProvider;

  public LocationPermissionFragmentMembersInjector(Provider<FeedNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationPermissionFragment> create(Provider<FeedNavigator> presenterProvider) {
    return new LocationPermissionFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationPermissionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LocationPermissionFragment instance, FeedNavigator presenter) {
    instance.presenter = presenter;
  }

}
