/* Stand-in for Realm's io.realm.RealmObject: a base class for stored models and its static checks. */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** False once the object was deleted from the store; an unmanaged object is valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !Realm.deleted.contains(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return Realm.managed.contains(object);
    }
}
