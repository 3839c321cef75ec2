package unnamed;

/**
 * Field injection for the fragment's navigator.
 */
public final class AvatarPickerFragmentInjector implements MembersInjector<AvatarPickerFragment> {
  /**
   * Writes the package-private navigator field directly.
   */
  public static void injectNavigator(AvatarPickerFragment instance, RecordingNavigator navigator) {
    instance.navigator = navigator;
  }
}
