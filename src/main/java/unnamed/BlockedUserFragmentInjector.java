package unnamed;

/**
 * Sets the fragment's LogoutNavigator field, which hides BaseFragment.presenter.
 */
public final class BlockedUserFragmentInjector implements MembersInjector<BlockedUserFragment> {
    public static void injectPresenter(BlockedUserFragment instance, LogoutNavigator presenter) {
        instance.presenter = presenter;
    }
}
