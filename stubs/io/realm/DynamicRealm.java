/* Stand-in for Realm's io.realm.DynamicRealm: what a migration is handed (the store has no schema to change). */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
