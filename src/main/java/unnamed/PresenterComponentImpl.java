/*
 * Builds a graph over an AppComponent for the blocked-video and blocked-user fragments and exposes
 * it as ServiceInjector. Each injection fills the BaseFragment members from the parent's data
 * store and a new RestApiClient. It then hands the fragment the LogoutNavigator that DoubleCheck
 * caches per component. Builder requires an ErrorModule, set through module, and an AppComponent.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterComponentImpl implements ServiceInjector {
    private Provider<LogoutNavigator> presenterProvider;

    private AppComponent appComponent;

    private PresenterComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;
        // The navigator comes from ErrorModule through ErrorPresenterFactory and is created on the
        // first get, not here.
        this.presenterProvider =
                DoubleCheck.provider(ErrorPresenterFactory.create(builder.errorModule));
    }


    @Override
    public void inject(BlockedVideoFragment blockedVideoFragment) {
        injectBlockedVideoFragment(blockedVideoFragment);

    }

    @Override
    public void inject(BlockedUserFragment blockedUserFragment) {
        injectBlockedUserFragment(blockedUserFragment);

    }

    private BlockedVideoFragment injectBlockedVideoFragment(BlockedVideoFragment blockedVideoFragment) {
        // A null data store from the parent throws NullPointerException with this message rather
        // than being injected.
        BaseFragmentInjector.injectPresenter(blockedVideoFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(blockedVideoFragment, contextWrapper());
        BlockedVideoFragmentInjector.injectPresenter(blockedVideoFragment, presenterProvider.get());
        return blockedVideoFragment;
    }

    private BlockedUserFragment injectBlockedUserFragment(BlockedUserFragment blockedUserFragment) {
        BaseFragmentInjector.injectPresenter(blockedUserFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(blockedUserFragment, contextWrapper());
        // Both fragment types injected by one component receive the same LogoutNavigator instance.
        BlockedUserFragmentInjector.injectPresenter(blockedUserFragment, presenterProvider.get());

        return blockedUserFragment;
    }

    /**
     * Nothing is cached here: each call wraps the parent's context in a new client, so the two
     * fragments never share one.
     */
    private RestApiClient contextWrapper() {
        return new RestApiClient(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {

        private ErrorModule errorModule;

        private AppComponent appComponent;
        private Builder() {
        }

        /**
         * Returns the ServiceInjector interface. Throws IllegalStateException when errorModule
         * (checked first) or appComponent is missing.
         */
        public ServiceInjector build() {
            if (errorModule == null) {
                throw new IllegalStateException(ErrorModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PresenterComponentImpl(this);
        }

        public Builder module(ErrorModule errorModule) {
            this.errorModule = Preconditions.checkNotNull(errorModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
