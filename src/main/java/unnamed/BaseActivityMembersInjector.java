/*
 * Fills BaseActivity's presenter and navigator fields by assigning them directly from two
 * providers. injectMembers takes one value from each provider per call, presenter first. The
 * static inject methods let a caller set a single field from a value it already has.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RestApiClient> presenterProvider;
  private final Provider<ObservableValue> navigatorProvider;

  public BaseActivityMembersInjector(Provider<RestApiClient> presenterProvider, Provider<ObservableValue> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<RestApiClient> presenterProvider, Provider<ObservableValue> navigatorProvider) {
    return new BaseActivityMembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each get() happens at injection time, so the providers' own scoping decides whether
    // activities share these objects.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectPresenter(BaseActivity instance, RestApiClient presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(BaseActivity instance, ObservableValue navigator) {
    instance.navigator = navigator;
  }
}
