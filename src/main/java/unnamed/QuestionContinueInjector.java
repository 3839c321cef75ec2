/*
 * Fills QuestionContinue's navigationHelper from a RecordingNavigator provider and its
 * questionController from a HomeNavigator provider, in that order. injectMembers calls each
 * provider once per injection. The static methods each assign one field from an instance they are
 * given, without calling a provider, so a caller can set either field alone.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.recording.continues.QuestionContinue;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuestionContinueInjector implements MembersInjector<QuestionContinue> {
  private final Provider<RecordingNavigator> navigationHelperProvider;
  private final Provider<HomeNavigator> questionControllerProvider;

  public QuestionContinueInjector(Provider<RecordingNavigator> navigationHelperProvider, Provider<HomeNavigator> questionControllerProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
    this.questionControllerProvider = questionControllerProvider;
  }

  public static MembersInjector<QuestionContinue> create(Provider<RecordingNavigator> navigationHelperProvider, Provider<HomeNavigator> questionControllerProvider) {
    return new QuestionContinueInjector(navigationHelperProvider, questionControllerProvider);
  }

  @Override
  public void injectMembers(QuestionContinue instance) {
    // The navigation helper is set before the question controller.
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectQuestionController(instance, questionControllerProvider.get());
  }

  /**
   * Assigns the given navigator directly, with no provider call.
   */
  public static void injectNavigationHelper(QuestionContinue instance, RecordingNavigator navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * The question controller is a HomeNavigator instance.
   */
  public static void injectQuestionController(QuestionContinue instance, HomeNavigator questionController) {
    instance.questionController = questionController;
  }
}
