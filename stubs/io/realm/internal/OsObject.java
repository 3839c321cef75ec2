/* Stand-in for Realm's io.realm.internal.OsObject; it does nothing. */
package io.realm.internal;

public class OsObject {

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        return Table.NO_MATCH;
    }
}
