/*
 * Copies a RecordingNavigator from its provider into AvatarPickerFragment's navigator field,
 * calling provider.get() once on each injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AvatarPickerFragmentInjector implements MembersInjector<AvatarPickerFragment> {
  private final Provider<RecordingNavigator> navigatorProvider;

  public AvatarPickerFragmentInjector(Provider<RecordingNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AvatarPickerFragment> create(Provider<RecordingNavigator> navigatorProvider) {
    return new AvatarPickerFragmentInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AvatarPickerFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * This assignment works because navigator is package-private and this class shares the
   * fragment's package.
   */
  public static void injectNavigator(AvatarPickerFragment instance, RecordingNavigator navigator) {
    instance.navigator = navigator;
  }
}
