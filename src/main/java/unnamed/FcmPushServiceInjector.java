package unnamed;

import co.renrara.morkva.service.FCMPushListenerService;

public final class FcmPushServiceInjector implements MembersInjector<FCMPushListenerService> {
  /**
   * This writes the field from another package, so apiService must stay public.
   */
  public static void injectComponent(FCMPushListenerService instance, RestApiClient component) {
    instance.apiService = component;
  }
}
