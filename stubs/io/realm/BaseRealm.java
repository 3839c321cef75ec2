/*
 * Stand-in for Realm's io.realm.BaseRealm: only what the generated proxies call. The in-memory
 * store makes no proxies, so these members do nothing.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

/**
 * Members do nothing or return null or false; Realm's getPath returns the file path, and
 * checkIfValid throws once the Realm is closed.
 */
public abstract class BaseRealm implements Closeable {
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<>();
    public long threadId;

    public void checkIfValid() {
    }

    public String getPath() {
        return null;
    }

    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        return null;
    }

    public static final class RealmObjectContext {
        public BaseRealm getRealm() {
            return null;
        }

        public Row getRow() {
            return null;
        }

        public ColumnInfo getColumnInfo() {
            return null;
        }

        public boolean getAcceptDefaultValue() {
            return false;
        }

        public List<String> getExcludeFields() {
            return null;
        }

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        }

        public void clear() {
        }
    }
}
