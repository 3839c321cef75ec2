/*
 * Dagger members injector for MissingValuesFragment. injectMembers requests a LoginNavigator from
 * its provider on every call, and injectNavigator assigns it to the package-private navigator
 * field that onContinueClick uses.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MissingValuesFragmentMembersInjector implements MembersInjector<MissingValuesFragment> {
  private final Provider<LoginNavigator> navigatorProvider;

  public MissingValuesFragmentMembersInjector(Provider<LoginNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MissingValuesFragment> create(Provider<LoginNavigator> navigatorProvider) {
    return new MissingValuesFragmentMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MissingValuesFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MissingValuesFragment instance, LoginNavigator navigator) {
    instance.navigator = navigator;
  }

}
