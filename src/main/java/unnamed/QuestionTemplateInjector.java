/*
 * Copies a RecordingNavigator from its provider into FragmentQuestionTemplate's cameraNavigator
 * field, calling provider.get() once on each injectMembers call.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuestionTemplateInjector implements MembersInjector<FragmentQuestionTemplate> {
  private final Provider<RecordingNavigator> cameraNavigatorProvider;

  public QuestionTemplateInjector(Provider<RecordingNavigator> cameraNavigatorProvider) {
    this.cameraNavigatorProvider = cameraNavigatorProvider;
  }

  public static MembersInjector<FragmentQuestionTemplate> create(Provider<RecordingNavigator> cameraNavigatorProvider) {
    return new QuestionTemplateInjector(cameraNavigatorProvider);
  }

  @Override
  public void injectMembers(FragmentQuestionTemplate instance) {
    injectCameraNavigator(instance, cameraNavigatorProvider.get());
  }

  /**
   * Assigns the given navigator directly, so a caller can set the field without a provider.
   */
  public static void injectCameraNavigator(FragmentQuestionTemplate instance, RecordingNavigator cameraNavigator) {
    instance.cameraNavigator = cameraNavigator;
  }
}
