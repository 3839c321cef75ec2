package unnamed;

/**
 * Static setters assign presenter and navigator fields directly on the activity.
 */
public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  public static void injectPresenter(BaseActivity instance, RestApiClient presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(BaseActivity instance, ObservableValue navigator) {
    instance.navigator = navigator;
  }
}
