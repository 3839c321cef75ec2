/*
 * Member injector for BlockedUserFragment. It sets the fragment's LogoutNavigator field from the
 * provider on each injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BlockedUserFragmentInjector implements MembersInjector<BlockedUserFragment> {
    private final Provider<LogoutNavigator> presenterProvider;

    public BlockedUserFragmentInjector(Provider<LogoutNavigator> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BlockedUserFragment> create(Provider<LogoutNavigator> presenterProvider) {
        return new BlockedUserFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BlockedUserFragment instance) {
        // A new get() on each call, so sharing depends on the provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BlockedUserFragment instance, LogoutNavigator presenter) {
        instance.presenter = presenter;
    }
}
