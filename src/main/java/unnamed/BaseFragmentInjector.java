package unnamed;

/**
 * Assigns each of BaseFragment's two injected fields directly, one method per field.
 */
public final class BaseFragmentInjector implements MembersInjector<BaseFragment> {

    public static void injectPresenter(BaseFragment instance, ObservableValue presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataHelper(BaseFragment instance, RestApiClient dataHelper) {
        instance.dataHelper = dataHelper;
    }
}
