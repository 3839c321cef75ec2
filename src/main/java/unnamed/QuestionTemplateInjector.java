package unnamed;

import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;

/**
 * Field injection for the template's camera navigator.
 */
public final class QuestionTemplateInjector implements MembersInjector<FragmentQuestionTemplate> {
  /**
   * Writes the cameraNavigator field directly.
   */
  public static void injectCameraNavigator(FragmentQuestionTemplate instance, RecordingNavigator cameraNavigator) {
    instance.cameraNavigator = cameraNavigator;
  }
}
