/*
 * Member injector for BaseFragment. injectMembers fetches a value from each provider, presenter
 * first and then dataHelper, and writes it straight into the fragment's field. The static inject
 * methods let each field be set on its own.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentInjector implements MembersInjector<BaseFragment> {
    private final Provider<ObservableValue> presenterProvider;
    private final Provider<RestApiClient> dataHelperProvider;

    public BaseFragmentInjector(Provider<ObservableValue> presenterProvider, Provider<RestApiClient> dataHelperProvider) {
        this.presenterProvider = presenterProvider;
        this.dataHelperProvider = dataHelperProvider;
    }

    public static MembersInjector<BaseFragment> create(Provider<ObservableValue> presenterProvider, Provider<RestApiClient> dataHelperProvider) {
        return new BaseFragmentInjector(presenterProvider, dataHelperProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // Each call asks the provider again, so whether fragments share one instance depends on
        // the provider's scope.
        injectPresenter(instance, presenterProvider.get());
        injectDataHelper(instance, dataHelperProvider.get());
    }


    public static void injectPresenter(BaseFragment instance, ObservableValue presenter) {
        // Writes the field directly, so it must be accessible from this package.
        instance.presenter = presenter;
    }

    public static void injectDataHelper(BaseFragment instance, RestApiClient dataHelper) {
        instance.dataHelper = dataHelper;
    }
}
