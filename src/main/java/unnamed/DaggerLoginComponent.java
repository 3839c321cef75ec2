/*
 * build validates loginModule and appComponent. The constructor then wraps three factories in
 * DoubleCheck, so each provider yields one instance per component. Every inject overload delegates
 * to a private method that sets the base members first and the class-specific navigators after.
 * Data store and context are fetched from AppComponent on each injection, and a null from either
 * throws NullPointerException. The three memoized navigator instances are the only state kept
 * between injections.
 */
package unnamed;

import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.fragment.login.FragmentMissingGender;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects the login activity and five onboarding fragments. Three providers, all built from the
 * one loginModule, supply them.
 */
public final class DaggerLoginComponent implements LoginInjector {

    /**
     * Each provider creates its instance on the first get() and hands that instance to every later
     * injection by this component.
     */
    private Provider<LoginNavigator> presenterProvider;
    private Provider<RecordingNavigator> interactorProvider;
    private Provider<StartNavigator> navigatorProvider;
    /**
     * The app component is queried on every injection rather than cached values being kept, so
     * each target gets whatever it returns at that moment.
     */
    private AppComponent appComponent;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * presenterProvider is built by LoginRouterFactory, interactorProvider by
     * LoginPresenterFactory and navigatorProvider by LoginViewFactory. Check which provider each
     * injector expects before reordering.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;

        // Nothing is built yet at this point. Each factory runs only when its provider's get() is
        // first called.
        presenterProvider = DoubleCheck.provider(LoginRouterFactory.create(builder.loginModule));
        interactorProvider = DoubleCheck.provider(LoginPresenterFactory.create(builder.loginModule));
        navigatorProvider = DoubleCheck.provider(LoginViewFactory.create(builder.loginModule));
    }


    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);

    }

    /**
     * Every inject overload only delegates and discards the returned instance, so the target is
     * filled in place.
     */
    @Override
    public void inject(FacebookLoginFragment facebookLoginFragment) {
        injectFacebookLoginFragment(facebookLoginFragment);
    }

    @Override
    public void inject(MissingValuesFragment missingValuesFragment) {
        injectMissingValuesFragment(missingValuesFragment);
    }

    @Override
    public void inject(MissingAgeFragment missingAgeFragment) {
        injectMissingAgeFragment(missingAgeFragment);
    }

    @Override
    public void inject(MissingEmailFragment emailFragment) {
        injectMissingEmailFragment(emailFragment);
    }

    @Override
    public void inject(FragmentMissingGender fragmentMissingGender) {
        injectFragmentMissingGender(fragmentMissingGender);
    }

    /**
     * Unlike the fragments, the activity takes its RestApiClient through injectPresenter and gets
     * no data helper.
     */
    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
        BaseActivityMembersInjector.injectPresenter(loginActivity, contextWrapper());
        // The data store goes in as the navigator, while the fragments below take it through
        // injectPresenter instead.
        BaseActivityMembersInjector.injectNavigator(loginActivity, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        LoginActivityMembersInjector.injectDependency(loginActivity, presenterProvider.get());

        return loginActivity;
    }

    private FacebookLoginFragment injectFacebookLoginFragment(FacebookLoginFragment facebookLoginFragment) {
        // Every fragment repeats the same two base steps before its own navigator: the data store
        // as presenter, then a new RestApiClient as data helper.
        BaseFragmentInjector.injectPresenter(facebookLoginFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(facebookLoginFragment, contextWrapper());
        // If the activity and this fragment are injected by the same component, both end up
        // holding the same LoginNavigator instance.
        FacebookLoginFragmentMembersInjector.injectNavigator(facebookLoginFragment, presenterProvider.get());
        return facebookLoginFragment;
    }

    private MissingValuesFragment injectMissingValuesFragment(MissingValuesFragment missingValuesFragment) {
        BaseFragmentInjector.injectPresenter(missingValuesFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(missingValuesFragment, contextWrapper());
        MissingValuesFragmentMembersInjector.injectNavigator(missingValuesFragment, presenterProvider.get());
        return missingValuesFragment;
    }

    /**
     * Its navigator is set through the onboarding injector, just as MissingEmailFragment uses the
     * signup injector. Both still receive presenterProvider's value.
     */
    private MissingAgeFragment injectMissingAgeFragment(MissingAgeFragment missingAgeFragment) {
        BaseFragmentInjector.injectPresenter(missingAgeFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(missingAgeFragment, contextWrapper());
        OnboardingFragmentMembersInjector.injectNavigator(missingAgeFragment, presenterProvider.get());
        return missingAgeFragment;
    }

    private MissingEmailFragment injectMissingEmailFragment(MissingEmailFragment missingEmailFragment) {
        BaseFragmentInjector.injectPresenter(missingEmailFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(missingEmailFragment, contextWrapper());
        SignupFragmentMembersInjector.injectNavigator(missingEmailFragment, presenterProvider.get());
        return missingEmailFragment;
    }

    /**
     * contextWrapper is called twice, so the data helper and the session are two distinct
     * RestApiClient instances built from the same context.
     */
    private FragmentMissingGender injectFragmentMissingGender(FragmentMissingGender fragmentMissingGender) {
        BaseFragmentInjector.injectPresenter(fragmentMissingGender, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(fragmentMissingGender, contextWrapper());
        FragmentMissingGenderMembersInjector.injectSession(fragmentMissingGender, contextWrapper());
        // navigatorProvider's StartNavigator goes into injectGenderPresenter, ahead of the
        // navigator from presenterProvider.
        FragmentMissingGenderMembersInjector.injectGenderPresenter(fragmentMissingGender, navigatorProvider.get());
        // This is the only target that takes both navigatorProvider and presenterProvider. Every
        // other target uses presenterProvider alone.
        FragmentMissingGenderMembersInjector.injectNavigator(fragmentMissingGender, presenterProvider.get());
        return fragmentMissingGender;
    }

    private RestApiClient contextWrapper() {
        // A new client is built on every call. Injecting the activity and all five fragments once
        // therefore builds seven clients: one for each target and a second one for the gender
        // fragment.
        return new RestApiClient(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {

        private LoginModule loginModule;
        private AppComponent appComponent;

        private Builder() {
        }


        /**
         * A missing loginModule is rejected before a missing appComponent. Each check throws
         * IllegalStateException carrying the class's canonical name.
         */
        public LoginInjector build() {
            // If both values are missing, only the loginModule error is reported.
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Validation is done once here, so initialize can read both builder fields without
            // further null checks.
            return new DaggerLoginComponent(this);
        }

        /**
         * A null module fails at once with NullPointerException, so build never sees a null that
         * was passed in explicitly.
         */
        public Builder module(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
