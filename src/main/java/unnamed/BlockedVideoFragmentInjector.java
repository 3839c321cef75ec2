package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the fragment's LogoutNavigator field, which hides BaseFragment.presenter.
 */
public final class BlockedVideoFragmentInjector implements MembersInjector<BlockedVideoFragment> {
    private final Provider<LogoutNavigator> presenterProvider;

    public BlockedVideoFragmentInjector(Provider<LogoutNavigator> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BlockedVideoFragment> create(Provider<LogoutNavigator> presenterProvider) {
        return new BlockedVideoFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BlockedVideoFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BlockedVideoFragment instance, LogoutNavigator presenter) {
        instance.presenter = presenter;
    }
}
