/*
 * Copies a RecordingNavigator from its provider into ContinueVideoFragment's navigator field,
 * calling provider.get() once on each injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContinueVideoFragmentInjector implements MembersInjector<ContinueVideoFragment> {
  private final Provider<RecordingNavigator> navigatorProvider;

  public ContinueVideoFragmentInjector(Provider<RecordingNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ContinueVideoFragment> create(Provider<RecordingNavigator> navigatorProvider) {
    return new ContinueVideoFragmentInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ContinueVideoFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * This direct write works because navigator is package-private and this class is in the same
   * package.
   */
  public static void injectNavigator(ContinueVideoFragment instance, RecordingNavigator navigator) {
    instance.navigator = navigator;
  }
}
