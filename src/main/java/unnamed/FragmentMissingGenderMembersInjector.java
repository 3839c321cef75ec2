/*
 * Dagger members injector that fills three fields of FragmentMissingGender, each from its own
 * Provider. injectMembers asks for the REST client, then the StartNavigator, then the
 * LoginNavigator, and assigns each through a static helper that can also be called alone. The
 * helper names do not match the field names, so the mapping is given on each helper.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.login.FragmentMissingGender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMissingGenderMembersInjector implements MembersInjector<FragmentMissingGender> {
  private final Provider<RestApiClient> sessionProvider;
  private final Provider<StartNavigator> presenterProvider;
  private final Provider<LoginNavigator> navigatorProvider;

  public FragmentMissingGenderMembersInjector(Provider<RestApiClient> sessionProvider, Provider<StartNavigator> presenterProvider, Provider<LoginNavigator> navigatorProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FragmentMissingGender> create(Provider<RestApiClient> sessionProvider, Provider<StartNavigator> presenterProvider, Provider<LoginNavigator> navigatorProvider) {
    return new FragmentMissingGenderMembersInjector(sessionProvider, presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(FragmentMissingGender instance) {
    injectSession(instance, sessionProvider.get());
    injectGenderPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Stores the client in the field named restService.
   */
  public static void injectSession(FragmentMissingGender instance, RestApiClient session) {
    instance.restService = session;
  }

  /**
   * The StartNavigator goes into the field named navigator.
   */
  public static void injectGenderPresenter(FragmentMissingGender instance, StartNavigator presenter) {
    instance.navigator = presenter;
  }

  /**
   * The LoginNavigator goes into loginNavigator, not into navigator.
   */
  public static void injectNavigator(FragmentMissingGender instance, LoginNavigator navigator) {
    instance.loginNavigator = navigator;
  }

}
