/*
 * Dagger members injector whose target type is MissingAgeFragment. injectMembers pulls a
 * LoginNavigator from the provider on every call, and the static injectNavigator writes it into
 * that fragment's loginNavigator field.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingFragmentMembersInjector implements MembersInjector<MissingAgeFragment> {
  private final Provider<LoginNavigator> navigatorProvider;

  public OnboardingFragmentMembersInjector(Provider<LoginNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MissingAgeFragment> create(Provider<LoginNavigator> navigatorProvider) {
    return new OnboardingFragmentMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MissingAgeFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MissingAgeFragment instance, LoginNavigator navigator) {
    instance.loginNavigator = navigator;
  }

}
