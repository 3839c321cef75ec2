package unnamed;

/**
 * Sets NewMatchFragment's own ChatRouter field, not the ObservableValue field of the same name in
 * BaseFragment.
 */
public final class NewMatchFragmentInjector implements MembersInjector<NewMatchFragment> {

    public static void injectPresenter(NewMatchFragment instance, ChatRouter presenter) {
        instance.presenter = presenter;
    }
}
