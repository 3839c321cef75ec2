/* Stand-in for Realm's io.realm.internal.ColumnInfo, the base of the proxies' column indexes; it does nothing. */
package io.realm.internal;

public abstract class ColumnInfo {

    protected ColumnInfo(int columnCount) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return 0;
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
