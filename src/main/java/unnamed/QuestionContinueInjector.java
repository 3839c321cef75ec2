package unnamed;

import co.renrara.morkva.ui.fragment.recording.continues.QuestionContinue;

/**
 * Field injection for the navigation helper and question controller.
 */
public final class QuestionContinueInjector implements MembersInjector<QuestionContinue> {
  /**
   * Writes the navigationHelper field directly.
   */
  public static void injectNavigationHelper(QuestionContinue instance, RecordingNavigator navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * The question controller is an UploadController instance.
   */
  public static void injectQuestionController(QuestionContinue instance, UploadController questionController) {
    instance.questionController = questionController;
  }
}
