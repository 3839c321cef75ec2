/*
 * Declares one inject overload for each screen that ActivityComponent fills. The overload is
 * selected at compile time from the argument's static type, so callers must pass the exact screen
 * type to get its specific fields.
 */
package unnamed;

import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.events.FragmentEvents;
import co.renrara.morkva.ui.fragment.feed.FragmentFeedCardContainer;
import co.renrara.morkva.ui.fragment.menu.myprofile.FragmentMyProfile;
import co.renrara.morkva.ui.fragment.recording.continues.FreestyleContinue;
import co.renrara.morkva.ui.fragment.recording.continues.QuestionContinue;
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;

public interface ActivityInjector {
  /**
   * The implementation sets only the shared ChatRouter here, not the data store and RestApiClient
   * that the other overloads set.
   */
  void inject(NewMatchDialog newMatchDialog);

  void inject(NewMatchFragment newMatchFragment);

  void inject(ExplanationFragment explanationFragment);

  void inject(FragmentVideoParticipant fragmentVideoParticipant);

  void inject(FragmentFeedContainer fragmentFeedContainer);

  void inject(FragmentFeedItemLast fragmentFeedItemLast);

  void inject(LocationPermissionFragment locationPermissionFragment);

  void inject(ProfileFragment profileFragment);

  void inject(DialogsFragment dialogsFragment);

  void inject(NavigationFragment navigationFragment);

  void inject(MainPagerFragment mainPagerFragment);

  void inject(SimpleFragment simpleFragment);

  void inject(ContinueVideoFragment continueVideoFragment);

  void inject(AvatarPickerFragment avatarPickerFragment);

  void inject(FreestyleFragment freestyleFragment);

  /**
   * Here the implementation uses the activity-level base injector instead of the fragment one.
   */
  void inject(MainActivity mainActivity);

  void inject(FragmentEvents fragmentEvents);

  void inject(FragmentFeedCardContainer fragmentFeedCardContainer);

  void inject(FragmentMyProfile fragmentMyProfile);

  void inject(FreestyleContinue freestyleContinue);

  void inject(QuestionContinue questionContinue);

  void inject(FragmentQuestionTemplate fragmentQuestionTemplate);
}
