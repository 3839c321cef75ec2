/* Stand-in for Realm's io.realm.internal.OsSchemaInfo; it does nothing. */
package io.realm.internal;

public class OsSchemaInfo {

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return null;
    }
}
