package unnamed;

import co.renrara.morkva.ui.fragment.recording.continues.FreestyleContinue;

/**
 * Field injection for the navigation helper and upload controller.
 */
public final class FreestyleContinueInjector implements MembersInjector<FreestyleContinue> {
  /**
   * Writes the navigationHelper field directly.
   */
  public static void injectNavigationHelper(FreestyleContinue instance, RecordingNavigator navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Writes the uploadController field directly.
   */
  public static void injectUploadController(FreestyleContinue instance, UploadController uploadController) {
    instance.uploadController = uploadController;
  }
}
