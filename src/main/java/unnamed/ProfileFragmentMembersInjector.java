/*
 * Dagger members injector for ProfileFragment. injectMembers fetches a FeedNavigator from the
 * provider on every call, and injectPresenter stores it in the package-private presenter field
 * that the card animation's end uses.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<FeedNavigator> presenterProvider;

  public ProfileFragmentMembersInjector(Provider<FeedNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<FeedNavigator> presenterProvider) {
    return new ProfileFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileFragment instance, FeedNavigator presenter) {
    instance.presenter = presenter;
  }

}
