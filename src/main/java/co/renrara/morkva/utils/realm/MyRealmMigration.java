/*
 * Realm migration that changes no schema and only clears stored preferences when the database
 * moves to a higher version.
 */
package co.renrara.morkva.utils.realm;

import co.renrara.morkva.utils.Preferences;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class MyRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();

        if (oldVersion < newVersion) {
            Preferences.clearPreferences();
        }
    }

}
