package unnamed;

import co.renrara.morkva.service.GeoLocationService;

public final class GeoLocationServiceInjector implements MembersInjector<GeoLocationService> {
  /**
   * This writes the field from another package, so apiService must stay public.
   */
  public static void injectComponent(GeoLocationService instance, RestApiClient component) {
    instance.apiService = component;
  }
}
