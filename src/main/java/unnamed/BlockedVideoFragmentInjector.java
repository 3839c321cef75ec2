package unnamed;

/**
 * Sets the fragment's LogoutNavigator field, which hides BaseFragment.presenter.
 */
public final class BlockedVideoFragmentInjector implements MembersInjector<BlockedVideoFragment> {
    public static void injectPresenter(BlockedVideoFragment instance, LogoutNavigator presenter) {
        instance.presenter = presenter;
    }
}
