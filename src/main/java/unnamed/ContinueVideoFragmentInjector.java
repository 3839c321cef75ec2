package unnamed;

/**
 * Field injection for the fragment's navigator.
 */
public final class ContinueVideoFragmentInjector implements MembersInjector<ContinueVideoFragment> {
  /**
   * Writes the package-private navigator field directly.
   */
  public static void injectNavigator(ContinueVideoFragment instance, RecordingNavigator navigator) {
    instance.navigator = navigator;
  }
}
