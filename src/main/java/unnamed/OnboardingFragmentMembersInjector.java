package unnamed;

public final class OnboardingFragmentMembersInjector implements bur<MissingAgeFragment> {
  public static void injectNavigator(MissingAgeFragment instance, LoginNavigator navigator) {
    // Assigns loginNavigator on a MissingAgeFragment; no other field is touched.
    instance.loginNavigator = navigator;
  }

}
