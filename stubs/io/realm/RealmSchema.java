/* Stand-in for Realm's io.realm.RealmSchema: the in-memory store keeps no schema. */
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    /** For the generated proxies only. */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
