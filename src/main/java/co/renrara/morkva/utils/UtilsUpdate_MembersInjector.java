/*
 * Dagger members injector for UtilsUpdate that sets its REST client field from a provider each
 * time injectMembers is called.
 */
package co.renrara.morkva.utils;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.RestApiClient;

public final class UtilsUpdate_MembersInjector implements MembersInjector<UtilsUpdate> {

    private final Provider<RestApiClient> mRestServiceProvider;

    public UtilsUpdate_MembersInjector(Provider<RestApiClient> mRestServiceProvider) {
        this.mRestServiceProvider = mRestServiceProvider;
    }

    public static MembersInjector<UtilsUpdate> create(Provider<RestApiClient> mRestServiceProvider) {
        return new UtilsUpdate_MembersInjector(mRestServiceProvider);
    }

    @Override
    public void injectMembers(UtilsUpdate instance) {
        // The provider is asked again on every injection; whether the same client comes back
        // depends on its binding.
        injectMRestService(instance, mRestServiceProvider.get());
    }

    public static void injectMRestService(UtilsUpdate instance, RestApiClient mRestService) {
        // The field is protected, so this injector can assign it directly because it sits in the
        // same package.
        instance.mRestService = mRestService;
    }
}
