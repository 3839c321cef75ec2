package unnamed;

/**
 * Field injection for the fragment's navigator.
 */
public final class FreestyleFragmentInjector implements MembersInjector<FreestyleFragment> {
  /**
   * Writes the package-private navigator field directly.
   */
  public static void injectNavigator(FreestyleFragment instance, RecordingNavigator navigator) {
    instance.navigator = navigator;
  }
}
