/*
 * Dagger members injector for FacebookLoginFragment. injectMembers takes a LoginNavigator from the
 * provider on each call, and the static injectNavigator writes it into the fragment's
 * package-private navigator field.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FacebookLoginFragmentMembersInjector implements MembersInjector<FacebookLoginFragment> {
  private final Provider<LoginNavigator> navigatorProvider;

  public FacebookLoginFragmentMembersInjector(Provider<LoginNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FacebookLoginFragment> create(Provider<LoginNavigator> navigatorProvider) {
    return new FacebookLoginFragmentMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FacebookLoginFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(FacebookLoginFragment instance, LoginNavigator navigator) {
    instance.navigator = navigator;
  }

}
