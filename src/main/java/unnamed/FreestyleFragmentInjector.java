/*
 * Copies a RecordingNavigator from its provider into FreestyleFragment's navigator field, calling
 * provider.get() once on each injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FreestyleFragmentInjector implements MembersInjector<FreestyleFragment> {
  private final Provider<RecordingNavigator> navigatorProvider;

  public FreestyleFragmentInjector(Provider<RecordingNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FreestyleFragment> create(Provider<RecordingNavigator> navigatorProvider) {
    return new FreestyleFragmentInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FreestyleFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * This direct write works because navigator is package-private and this class shares that
   * package.
   */
  public static void injectNavigator(FreestyleFragment instance, RecordingNavigator navigator) {
    instance.navigator = navigator;
  }
}
