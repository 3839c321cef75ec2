/*
 * Implements AppComponent. initialize wraps three AppModule factories in Dagger's DoubleCheck, so
 * each dependency is built on its first get and then reused for the life of this component. The
 * accessors return those cached objects. Each private inject method writes the cached
 * RestApiClient and ObservableValue into the target through its members injector. The constructor
 * is private, so instances come only through Builder, which demands an AppModule.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.App;
import co.renrara.morkva.service.FCMPushListenerService;
import co.renrara.morkva.service.GeoLocationService;
import co.renrara.morkva.utils.UtilsUpdate;
import co.renrara.morkva.utils.UtilsUpdate_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    private Provider<ObservableValue> dataStoreProvider;

    private Provider<Context> contextProvider;

    private Provider<RestApiClient> restServiceProvider;


    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // DoubleCheck gives one instance per component, created lazily on the first get rather
        // than here.
        this.dataStoreProvider = DoubleCheck.provider(ServiceFactory.create(builder.appModule));

        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

        // This line must stay after contextProvider is assigned, because the RestApiClient factory
        // captures that provider at this point.
        this.restServiceProvider = DoubleCheck.provider(ContextWrapperFactory.create(builder.appModule, contextProvider));
    }


    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ObservableValue getDataStore() {
        return dataStoreProvider.get();
    }

    /**
     * Read from the App on each call: App creates its SessionHolder after this component.
     */
    @Override
    public SessionHolder getSessionHolder() {
        // If the module's context is not an App, this cast throws ClassCastException.
        return ((App) contextProvider.get()).getSessionHolder();
    }

    /**
     * Each public inject forwards to the private injectX method for the same static type. A subclass
     * passed through a base-type reference receives only the base members.
     */
    @Override
    public void inject(FCMPushListenerService listenerService) {
        injectFCMPushListenerService(listenerService);
    }

    @Override
    public void inject(GeoLocationService geoLocationService) {
        injectGeoLocationService(geoLocationService);
    }

    @Override
    public void inject(BaseActivity activity) {
        injectBaseActivity(activity);

    }

    @Override
    public void inject(BaseFragment fragment) {
        injectBaseFragment(fragment);
    }


    @Override
    public void inject(UtilsUpdate utilsUpdate) {
        injectUtilsUpdate(utilsUpdate);
    }

    private FCMPushListenerService injectFCMPushListenerService(FCMPushListenerService instance) {
        FcmPushServiceInjector.injectComponent(instance, restServiceProvider.get());
        return instance;
    }

    private GeoLocationService injectGeoLocationService(GeoLocationService instance) {
        GeoLocationServiceInjector.injectComponent(instance, restServiceProvider.get());
        return instance;
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
        // Every activity injected through this component receives the same cached client as its
        // presenter and the same data store as its navigator.
        BaseActivityMembersInjector.injectPresenter(instance, restServiceProvider.get());
        BaseActivityMembersInjector.injectNavigator(instance, dataStoreProvider.get());
        return instance;

    }

    private BaseFragment injectBaseFragment(BaseFragment instance) {
        // Fragments get the same two objects in swapped roles compared with BaseActivity: the data
        // store fills the presenter slot and the REST client fills the data helper slot.
        BaseFragmentInjector.injectPresenter(instance, dataStoreProvider.get());
        BaseFragmentInjector.injectDataHelper(instance, restServiceProvider.get());
        return instance;
    }

    private UtilsUpdate injectUtilsUpdate(UtilsUpdate instance) {
        UtilsUpdate_MembersInjector.injectMRestService(instance, restServiceProvider.get());
        return instance;
    }

    public static final class Builder {

        private AppModule appModule;

        private Builder() {
        }


        /**
         * Fails with IllegalStateException when appModule was never set, so no component exists
         * without the module its factories read.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException on null, so a null module is rejected here,
            // before build is called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
