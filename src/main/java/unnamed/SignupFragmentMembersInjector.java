/*
 * Dagger members injector whose target type is MissingEmailFragment. injectMembers gets a
 * LoginNavigator from the provider on each call, and the static injectNavigator writes it into
 * that fragment's loginNavigator field, so it can also be called on its own.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignupFragmentMembersInjector implements MembersInjector<MissingEmailFragment> {
  private final Provider<LoginNavigator> navigatorProvider;

  public SignupFragmentMembersInjector(Provider<LoginNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MissingEmailFragment> create(Provider<LoginNavigator> navigatorProvider) {
    return new SignupFragmentMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MissingEmailFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MissingEmailFragment instance, LoginNavigator navigator) {
    instance.loginNavigator = navigator;
  }

}
