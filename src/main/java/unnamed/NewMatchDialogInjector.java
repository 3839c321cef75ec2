/*
 * Member injector for NewMatchDialog. It sets the ChatRouter field from the provider, which is
 * used when the host is a MainActivity.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewMatchDialogInjector implements MembersInjector<NewMatchDialog> {
    private final Provider<ChatRouter> presenterProvider;

    public NewMatchDialogInjector(Provider<ChatRouter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewMatchDialog> create(Provider<ChatRouter> presenterProvider) {
        return new NewMatchDialogInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewMatchDialog instance) {
        // Calls get() each time, so sharing depends on the provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(NewMatchDialog instance, ChatRouter presenter) {
        instance.presenter = presenter;
    }
}
