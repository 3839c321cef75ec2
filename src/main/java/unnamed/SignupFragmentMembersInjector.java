package unnamed;

public final class SignupFragmentMembersInjector implements bur<MissingEmailFragment> {
  public static void injectNavigator(MissingEmailFragment instance, LoginNavigator navigator) {
    // Assigns loginNavigator on a MissingEmailFragment; no other field is touched.
    instance.loginNavigator = navigator;
  }

}
