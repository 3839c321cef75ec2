package unnamed;

public final class FacebookLoginFragmentMembersInjector implements bur<FacebookLoginFragment> {
  public static void injectNavigator(FacebookLoginFragment instance, LoginNavigator navigator) {
    // Only assigns the field, so navigator must stay package-visible.
    instance.navigator = navigator;
  }

}
