package unnamed;

/**
 * Assigns the package-private router field directly, so this class must stay in the same package
 * as NewMatchDialog.
 */
public final class NewMatchDialogInjector implements MembersInjector<NewMatchDialog> {

    public static void injectPresenter(NewMatchDialog instance, ChatRouter presenter) {
        instance.presenter = presenter;
    }
}
