/*
 * Dagger members injector for FCMPushListenerService: it holds a provider, and on each
 * injectMembers call it fetches a RestApiClient from that provider and writes it into the
 * service's apiService field.
 */
package unnamed;

import co.renrara.morkva.service.FCMPushListenerService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FcmPushServiceInjector implements MembersInjector<FCMPushListenerService> {
  /**
   * Queried on every injection, so the scoping of the binding decides whether services share one
   * client.
   */
  private final Provider<RestApiClient> componentProvider;

  public FcmPushServiceInjector(Provider<RestApiClient> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static MembersInjector<FCMPushListenerService> create(Provider<RestApiClient> componentProvider) {
    return new FcmPushServiceInjector(componentProvider);
  }

  @Override
  public void injectMembers(FCMPushListenerService instance) {
    injectComponent(instance, componentProvider.get());
  }

  public static void injectComponent(FCMPushListenerService instance, RestApiClient component) {
    instance.apiService = component;
  }
}
