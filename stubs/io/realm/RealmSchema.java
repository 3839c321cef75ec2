/* Stand-in for Realm's io.realm.RealmSchema: the in-memory store keeps no schema. */
package io.realm;

public class RealmSchema {
}
