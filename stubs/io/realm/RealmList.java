/* Stand-in for Realm's io.realm.RealmList: a plain list; the store copies it on save. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
