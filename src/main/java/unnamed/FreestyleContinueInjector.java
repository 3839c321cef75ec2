/*
 * Fills two fields of FreestyleContinue: navigationHelper from a RecordingNavigator provider and
 * uploadController from a HomeNavigator provider. injectMembers calls each provider once per
 * injection, navigation helper first. The static inject methods each set a single field from an
 * instance they are given, without touching any provider.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.recording.continues.FreestyleContinue;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FreestyleContinueInjector implements MembersInjector<FreestyleContinue> {
  private final Provider<RecordingNavigator> navigationHelperProvider;
  private final Provider<HomeNavigator> uploadControllerProvider;

  public FreestyleContinueInjector(Provider<RecordingNavigator> navigationHelperProvider, Provider<HomeNavigator> uploadControllerProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
    this.uploadControllerProvider = uploadControllerProvider;
  }

  public static MembersInjector<FreestyleContinue> create(Provider<RecordingNavigator> navigationHelperProvider, Provider<HomeNavigator> uploadControllerProvider) {
    return new FreestyleContinueInjector(navigationHelperProvider, uploadControllerProvider);
  }

  @Override
  public void injectMembers(FreestyleContinue instance) {
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectUploadController(instance, uploadControllerProvider.get());
  }

  /**
   * Assigns the given navigator directly, with no provider call.
   */
  public static void injectNavigationHelper(FreestyleContinue instance, RecordingNavigator navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Assigns the given HomeNavigator to uploadController as it is.
   */
  public static void injectUploadController(FreestyleContinue instance, HomeNavigator uploadController) {
    instance.uploadController = uploadController;
  }
}
