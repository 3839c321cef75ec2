/*
 * Member injector for NewMatchFragment. It sets the ChatRouter field from the provider on each
 * injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewMatchFragmentInjector implements MembersInjector<NewMatchFragment> {
    private final Provider<ChatRouter> presenterProvider;

    public NewMatchFragmentInjector(Provider<ChatRouter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewMatchFragment> create(Provider<ChatRouter> presenterProvider) {
        return new NewMatchFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewMatchFragment instance) {
        // A new get() per call, so whether instances are shared depends on the provider.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(NewMatchFragment instance, ChatRouter presenter) {
        instance.presenter = presenter;
    }
}
