package unnamed;

import co.renrara.morkva.ui.fragment.login.FragmentMissingGender;

public final class FragmentMissingGenderMembersInjector implements bur<FragmentMissingGender> {
  /**
   * Each setter assigns one field independently, so the order in which they are called does not
   * matter.
   */
  public static void injectSession(FragmentMissingGender instance, RestApiClient session) {
    instance.restService = session;
  }

  public static void injectGenderPresenter(FragmentMissingGender instance, StartNavigator presenter) {
    instance.navigator = presenter;
  }

  public static void injectNavigator(FragmentMissingGender instance, LoginNavigator navigator) {
    instance.loginNavigator = navigator;
  }

}
