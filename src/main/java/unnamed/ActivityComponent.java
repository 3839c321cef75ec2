/*
 * Builds the injector for MainActivity and the fragments and dialog it hosts. The nested builder
 * collects a NetworkModule and an AppComponent, and build() refuses to continue if either is
 * missing. The constructor then wraps five factories in DoubleCheck, so each navigator or router
 * is created once per component and shared by every screen that asks for it. Each public inject
 * overload forwards to a private helper that fills the screen's fields through the
 * members-injector classes. Every target except NewMatchDialog first receives AppComponent's data
 * store and a newly built RestApiClient, then the shared objects it needs.
 */
package unnamed;

import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.events.FragmentEvents;
import co.renrara.morkva.ui.fragment.feed.FragmentFeedCardContainer;
import co.renrara.morkva.ui.fragment.menu.myprofile.FragmentMyProfile;
import co.renrara.morkva.ui.fragment.recording.continues.FreestyleContinue;
import co.renrara.morkva.ui.fragment.recording.continues.QuestionContinue;
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityComponent implements ActivityInjector {
  /**
   * Memoized through DoubleCheck, so one HomeNavigator goes to MainActivity and to nine fragments:
   * DialogsFragment, ExplanationFragment, NavigationFragment, MainPagerFragment,
   * FragmentVideoParticipant, FragmentEvents, QuestionContinue, FreestyleContinue and
   * SimpleFragment.
   */
  private Provider<HomeNavigator> settingsProvider;

  /**
   * One ChatRouter per component, shared by MainActivity, DialogsFragment, NewMatchFragment,
   * FragmentVideoParticipant and NewMatchDialog.
   */
  private Provider<ChatRouter> chatProvider;

  /**
   * One FeedNavigator per component, shared by MainActivity and seven fragments, from
   * FragmentMyProfile to FragmentFeedCardContainer.
   */
  private Provider<FeedNavigator> galleryProvider;

  /**
   * One RecordingNavigator per component, shared by MainActivity and the six recording-flow
   * screens (FreestyleFragment, FragmentQuestionTemplate, AvatarPickerFragment,
   * ContinueVideoFragment, QuestionContinue, FreestyleContinue).
   */
  private Provider<RecordingNavigator> loginProvider;

  /**
   * Used by only three targets, FragmentMyProfile, MainPagerFragment and FragmentFeedItemLast;
   * MainActivity never receives this SettingsNavigator.
   */
  private Provider<SettingsNavigator> profileProvider;

  /**
   * Supplies the Context for every RestApiClient and the data store for the base injectors. It is
   * non-null once build() has succeeded, because both the setter and build() reject null.
   */
  private AppComponent appModule;

  /**
   * Reachable only through ActivityComponentBuilder.build(), which has already checked that both
   * modules are set.
   */
  private ActivityComponent(ActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Called afresh inside each injection, so every screen gets its own RestApiClient rather than a
   * shared one. A null context from AppComponent makes checkNotNull throw NullPointerException,
   * which aborts the injection.
   */
  private RestApiClient provideRestApiClient() {
    return new RestApiClient(Preconditions.checkNotNull(appModule.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityComponentBuilder builder) {

    // Must be assigned before any inject call, since provideRestApiClient and every base-field
    // injection read it.
    this.appModule = builder.appModule;

    // DoubleCheck.provider memoizes the wrapped factory: the first get() builds the object, and
    // every later get() returns that same instance, with locking so that concurrent first calls
    // still produce one object.
    this.settingsProvider = DoubleCheck.provider(NotificationStoreFactory.create(builder.networkModule));

    this.chatProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(builder.networkModule));

    this.galleryProvider = DoubleCheck.provider(SettingsStoreFactory.create(builder.networkModule));

    this.loginProvider = DoubleCheck.provider(ChatRepositoryFactory.create(builder.networkModule));

    // All five factories receive the same NetworkModule reference taken from the builder at
    // construction time.
    this.profileProvider = DoubleCheck.provider(UserRepositoryFactory.create(builder.networkModule));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // The overload is picked from the argument's static type; the helper's return value is
    // discarded.
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(FragmentMyProfile instance) {
    injectFragmentMyProfile(instance);
  }

  @Override
  public void inject(FreestyleFragment instance) {
    injectFreestyleFragment(instance);
  }

  @Override
  public void inject(FragmentQuestionTemplate instance) {
    injectFragmentQuestionTemplate(instance);
  }

  @Override
  public void inject(AvatarPickerFragment instance) {
    injectAvatarPickerFragment(instance);
  }

  @Override
  public void inject(LocationPermissionFragment instance) {
    injectLocationPermissionFragment(instance);
  }

  @Override
  public void inject(DialogsFragment instance) {
    injectDialogsFragment(instance);
  }

  @Override
  public void inject(ContinueVideoFragment instance) {
    injectContinueVideoFragment(instance);
  }

  @Override
  public void inject(ProfileFragment instance) {
    injectProfileFragment(instance);
  }

  @Override
  public void inject(NewMatchFragment instance) {
    injectNewMatchFragment(instance);
  }

  @Override
  public void inject(ExplanationFragment instance) {
    injectExplanationFragment(instance);
  }

  @Override
  public void inject(NavigationFragment instance) {
    injectNavigationFragment(instance);
  }

  @Override
  public void inject(MainPagerFragment instance) {
    injectMainPagerFragment(instance);
  }

  @Override
  public void inject(FragmentFeedContainer instance) {
    injectFragmentFeedContainer(instance);
  }

  @Override
  public void inject(FragmentVideoParticipant instance) {
    injectFragmentVideoParticipant(instance);
  }

  @Override
  public void inject(FragmentEvents instance) {
    injectFragmentEvents(instance);
  }

  @Override
  public void inject(QuestionContinue instance) {
    injectQuestionContinue(instance);
  }

  @Override
  public void inject(FreestyleContinue instance) {
    injectFreestyleContinue(instance);
  }

  @Override
  public void inject(NewMatchDialog instance) {
    injectNewMatchDialog(instance);
  }

  @Override
  public void inject(FragmentFeedCardContainer instance) {
    injectFragmentFeedCardContainer(instance);
  }

  @Override
  public void inject(FragmentFeedItemLast instance) {
    injectFragmentFeedItemLast(instance);
  }

  @Override
  public void inject(SimpleFragment instance) {
    injectSimpleFragment(instance);
  }

  /**
   * Base fields are set first through BaseActivityMembersInjector, then four of the five shared
   * objects; profileProvider is the one left out.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, provideRestApiClient());
    BaseActivityMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    MainActivityMembersInjector.injectMainNavigator(instance, settingsProvider.get());
    MainActivityMembersInjector.injectChatNavigator(instance, chatProvider.get());
    MainActivityMembersInjector.injectFeedPresenter(instance, galleryProvider.get());
    MainActivityMembersInjector.injectAvatarPresenter(instance, loginProvider.get());
    return instance;
  }

  /**
   * Gets profileProvider's SettingsNavigator through injectChatNavigator, plus the shared
   * FeedNavigator; no HomeNavigator, ChatRouter or RecordingNavigator.
   */
  private FragmentMyProfile injectFragmentMyProfile(FragmentMyProfile instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    MyProfileFragmentMembersInjector.injectChatNavigator(instance, profileProvider.get());
    MyProfileFragmentMembersInjector.injectFeedNavigator(instance, galleryProvider.get());
    return instance;
  }

  /**
   * Beyond the base fields, only the shared RecordingNavigator, the same instance MainActivity
   * holds.
   */
  private FreestyleFragment injectFreestyleFragment(FreestyleFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FreestyleFragmentInjector.injectNavigator(instance, loginProvider.get());
    return instance;
  }

  /**
   * Same pattern as FreestyleFragment: base fields, then the shared RecordingNavigator through
   * injectCameraNavigator.
   */
  private FragmentQuestionTemplate injectFragmentQuestionTemplate(FragmentQuestionTemplate instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    QuestionTemplateInjector.injectCameraNavigator(instance, loginProvider.get());
    return instance;
  }

  /**
   * Receives the shared RecordingNavigator, so navigation from the avatar picker goes through the
   * object the other recording screens use.
   */
  private AvatarPickerFragment injectAvatarPickerFragment(AvatarPickerFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    AvatarPickerFragmentInjector.injectNavigator(instance, loginProvider.get());
    return instance;
  }

  /**
   * The shared FeedNavigator is handed in through injectPresenter, not through a navigator setter.
   */
  private LocationPermissionFragment injectLocationPermissionFragment(LocationPermissionFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    LocationPermissionFragmentMembersInjector.injectPresenter(instance, galleryProvider.get());
    return instance;
  }

  /**
   * One of the targets that hold both the shared ChatRouter and the shared HomeNavigator.
   */
  private DialogsFragment injectDialogsFragment(DialogsFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    DialogsFragmentMembersInjector.injectDialogsPresenter(instance, chatProvider.get());
    DialogsFragmentMembersInjector.injectRouter(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared RecordingNavigator only.
   */
  private ContinueVideoFragment injectContinueVideoFragment(ContinueVideoFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    ContinueVideoFragmentInjector.injectNavigator(instance, loginProvider.get());
    return instance;
  }

  /**
   * Like LocationPermissionFragment, gets the shared FeedNavigator through injectPresenter.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    ProfileFragmentMembersInjector.injectPresenter(instance, galleryProvider.get());
    return instance;
  }

  /**
   * Holds the same ChatRouter instance as NewMatchDialog and DialogsFragment.
   */
  private NewMatchFragment injectNewMatchFragment(NewMatchFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    NewMatchFragmentInjector.injectPresenter(instance, chatProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared HomeNavigator only.
   */
  private ExplanationFragment injectExplanationFragment(ExplanationFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    ExplanationFragment_MembersInjector.injectNavigator(instance, settingsProvider.get());
    return instance;
  }

  /**
   * The shared HomeNavigator is passed as the router.
   */
  private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    NavigationFragmentMembersInjector.injectRouter(instance, settingsProvider.get());
    return instance;
  }

  /**
   * One of two fragments, with FragmentVideoParticipant, that receive three shared objects; here
   * they are the FeedNavigator, the HomeNavigator and the SettingsNavigator.
   */
  private MainPagerFragment injectMainPagerFragment(MainPagerFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    MainPagerFragmentMembersInjector.injectFeedPresenter(instance, galleryProvider.get());
    MainPagerFragmentMembersInjector.injectHomeNavigator(instance, settingsProvider.get());
    MainPagerFragmentMembersInjector.injectSettingsNavigator(instance, profileProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared FeedNavigator only.
   */
  private FragmentFeedContainer injectFragmentFeedContainer(FragmentFeedContainer instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FragmentFeedContainerMembersInjector.injectFeedNavigator(instance, galleryProvider.get());
    return instance;
  }

  /**
   * Receives the shared HomeNavigator, FeedNavigator and ChatRouter, the same instances
   * MainActivity holds.
   */
  private FragmentVideoParticipant injectFragmentVideoParticipant(FragmentVideoParticipant instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FragmentVideoParticipantMembersInjector.injectHomeNavigator(instance, settingsProvider.get());
    FragmentVideoParticipantMembersInjector.injectFeedNavigator(instance, galleryProvider.get());
    FragmentVideoParticipantMembersInjector.injectChatRouter(instance, chatProvider.get());
    return instance;
  }

  /**
   * The shared HomeNavigator is passed through injectTracker.
   */
  private FragmentEvents injectFragmentEvents(FragmentEvents instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FragmentEventsMembersInjector.injectTracker(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Receives two shared objects: the RecordingNavigator as navigation helper and the HomeNavigator
   * as question controller.
   */
  private QuestionContinue injectQuestionContinue(QuestionContinue instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    QuestionContinueInjector.injectNavigationHelper(instance, loginProvider.get());
    QuestionContinueInjector.injectQuestionController(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Mirrors QuestionContinue, except that the HomeNavigator is passed as the upload controller.
   */
  private FreestyleContinue injectFreestyleContinue(FreestyleContinue instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FreestyleContinueInjector.injectNavigationHelper(instance, loginProvider.get());
    FreestyleContinueInjector.injectUploadController(instance, settingsProvider.get());
    return instance;
  }

  /**
   * The only target that skips the base fields: no data store and no RestApiClient are set, only
   * the shared ChatRouter.
   */
  private NewMatchDialog injectNewMatchDialog(NewMatchDialog instance) {
    NewMatchDialogInjector.injectPresenter(instance, chatProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared FeedNavigator only.
   */
  private FragmentFeedCardContainer injectFragmentFeedCardContainer(FragmentFeedCardContainer instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FragmentFeedCardContainerMembersInjector.injectFeedNavigator(instance, galleryProvider.get());
    return instance;
  }

  /**
   * One of the three targets given profileProvider's SettingsNavigator.
   */
  private FragmentFeedItemLast injectFragmentFeedItemLast(FragmentFeedItemLast instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    FragmentFeedItemLastMembersInjector.injectSettingsNavigator(instance, profileProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared HomeNavigator as router.
   */
  private SimpleFragment injectSimpleFragment(SimpleFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataHelper(instance, provideRestApiClient());
    SimpleFragmentMembersInjector.injectRouter(instance, settingsProvider.get());
    return instance;
  }

  public static final class ActivityComponentBuilder {
    private NetworkModule networkModule;

    private AppComponent appModule;

    private ActivityComponentBuilder() {
    }

    /**
     * networkModule is checked before appModule, so when both are missing the
     * IllegalStateException names NetworkModule. The component copies both references during
     * construction, so later setter calls on this builder do not affect a component already built.
     */
    public ActivityInjector build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build(), and returns
     * the builder so calls can be chained.
     */
    public ActivityComponentBuilder setComponentModule(NetworkModule componentModule) {
      this.networkModule = Preconditions.checkNotNull(componentModule);
      return this;
    }

    /**
     * Same null rejection as setComponentModule; this AppComponent later supplies the Context and
     * the data store.
     */
    public ActivityComponentBuilder setAppModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
