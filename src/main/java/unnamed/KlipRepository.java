/*
 * Connects the current user, by stored id, to the app's chat manager through the given API client,
 * and marks the user offline on clearDevice.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.App;
import co.renrara.morkva.utils.Preferences;

public class KlipRepository {
    Context context;
    FirebaseChatManager klipApi;

    public KlipRepository(Context context) {
        this.context = context;
        this.klipApi = App.fromContext(context).getNetworkManager();
    }

    public void registerDevice(RestApiClient api) {
        klipApi.connectToUser(Preferences.getMyId(), api);
    }

    public void clearDevice() {
        klipApi.setOffline();
    }
}
