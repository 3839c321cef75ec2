/*
 * Dagger members injector for GeoLocationService: it holds a provider, and on each injectMembers
 * call it fetches a RestApiClient from that provider and writes it into the service's apiService
 * field.
 */
package unnamed;

import co.renrara.morkva.service.GeoLocationService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GeoLocationServiceInjector implements MembersInjector<GeoLocationService> {
  /**
   * Queried on every injection, so the scoping of the binding decides whether services share one
   * client.
   */
  private final Provider<RestApiClient> componentProvider;

  public GeoLocationServiceInjector(Provider<RestApiClient> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static MembersInjector<GeoLocationService> create(Provider<RestApiClient> componentProvider) {
    return new GeoLocationServiceInjector(componentProvider);
  }

  @Override
  public void injectMembers(GeoLocationService instance) {
    injectComponent(instance, componentProvider.get());
  }

  public static void injectComponent(GeoLocationService instance, RestApiClient component) {
    instance.apiService = component;
  }
}
