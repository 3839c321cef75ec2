/* Stand-in for Realm's io.realm.RealmFieldType, named by the generated proxies' schema (unused by the in-memory store). */
package io.realm;

public enum RealmFieldType {
    STRING, DOUBLE, INTEGER, BOOLEAN, OBJECT, LIST
}
