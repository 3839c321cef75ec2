package unnamed;

public final class MissingValuesFragmentMembersInjector implements bur<MissingValuesFragment> {
  public static void injectNavigator(MissingValuesFragment instance, LoginNavigator navigator) {
    // Only assigns the field, so navigator must stay package-visible.
    instance.navigator = navigator;
  }

}
