/* Stand-in for Realm's io.realm.RealmList: a plain list; the store copies it on save. */
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** The generated proxies' managed form; the in-memory store uses plain lists only. */
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
    }

    public boolean isManaged() {
        return false;
    }
}
