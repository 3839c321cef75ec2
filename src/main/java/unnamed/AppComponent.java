/*
 * Declares the application-wide dependency graph. It exposes the shared context, data store and
 * session holder, and lists the service, activity, fragment and update-helper types that accept
 * member injection. Factory builds it from the App by wrapping the App in an AppModule.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.App;
import co.renrara.morkva.service.FCMPushListenerService;
import co.renrara.morkva.service.GeoLocationService;
import co.renrara.morkva.utils.UtilsUpdate;

public interface AppComponent {
    Context getContext();

    ObservableValue getDataStore();

    SessionHolder getSessionHolder();

    final class Factory {
        public static AppComponent create(App application) {
            return AppComponentImpl.builder()
                    .appModule(new AppModule(application))
                    .build();
        }
    }

    void inject(FCMPushListenerService listenerService);

    void inject(GeoLocationService geoLocationService);

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(UtilsUpdate utilsUpdate);
}
