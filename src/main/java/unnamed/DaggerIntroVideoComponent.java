/*
 * Wires IntroVideoActivity. The builder collects a navigator factory and the app component, and
 * build checks both. Construction then wraps the factory in one memoized provider. inject fills
 * the activity's base fields and its intro dependency. Every activity injected through one
 * component receives the same IntroVideoFinishNavigator, but each injection gets a new
 * RestApiClient plus whatever data store AppComponent returns at that moment.
 */
package unnamed;

import co.renrara.morkva.ui.activity.IntroVideoActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerIntroVideoComponent implements IntroVideoInjector {
    /**
     * DoubleCheck creates the navigator on the first get() and returns that same instance on every
     * later call.
     */
    private Provider<IntroVideoFinishNavigator> presenterProvider;

    private AppComponent appComponent;

    /**
     * The constructor is private, so an instance only comes from Builder.build, after both inputs
     * have been checked.
     */
    private DaggerIntroVideoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * The presenter provider is built from the navigator factory given to the builder, not from a
     * module.
     */
    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;
        this.presenterProvider =
                DoubleCheck.provider(ProviderFactory.create(builder.introVideoNavigatorFactory));
    }


        @Override
    public void inject(IntroVideoActivity introVideoActivity) {
        injectIntroVideoActivity(introVideoActivity);

    }

    /**
     * Base-activity members are set first, then the intro-specific dependency from
     * presenterProvider.
     */
    private IntroVideoActivity injectIntroVideoActivity(IntroVideoActivity introVideoActivity) {
        BaseActivityMembersInjector.injectPresenter(introVideoActivity, contextWrapper());
        // checkNotNull throws NullPointerException with this message if the app component hands
        // back a null data store, and the activity is then left partly injected.
        BaseActivityMembersInjector.injectNavigator(introVideoActivity, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        IntroVideoActivityMembersInjector.injectDependency(introVideoActivity, presenterProvider.get());
        return introVideoActivity;
    }

    /**
     * Creates a fresh RestApiClient on every call.
     */
    private RestApiClient contextWrapper() {
        return new RestApiClient(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {

        private IntroVideoNavigatorFactory introVideoNavigatorFactory;

        private AppComponent appComponent;
        private Builder() {
        }

        /**
         * Throws IllegalStateException if the navigator factory or the app component is missing,
         * checking the factory first.
         */
        public IntroVideoInjector build() {
            if (introVideoNavigatorFactory == null) {
                throw new IllegalStateException(IntroVideoNavigatorFactory.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIntroVideoComponent(this);
        }

        public Builder module(IntroVideoNavigatorFactory introVideoNavigatorFactory) {
            // A null argument is rejected here with NullPointerException. So build only ever fails
            // for a setter that was never called, never for one called with null.
            this.introVideoNavigatorFactory = Preconditions.checkNotNull(introVideoNavigatorFactory);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
