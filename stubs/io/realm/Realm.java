/*
 * Stand-in for Realm's io.realm.Realm (Realm Java is not served and does not run on the JVM): an
 * in-memory object store, one a file path. Stored objects are plain instances kept in one list a
 * class; queries hand them out, so setters called on them inside a transaction persist. Saving
 * deep-copies the argument (upserting on the @PrimaryKey field), deleting unlinks the object and
 * makes it invalid, writes need a transaction, and result listeners are told after each commit.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm extends BaseRealm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> opened = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();
    static final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    static final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());

    private long schemaVersion;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private boolean inTransaction;
    final List<RealmResults<?>> observed = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public static synchronized void init(Context context) {
        Realm.context = context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * The store at the default configuration's path. A store already open at a lower schema version
     * is migrated first; a new store starts at the configured version.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmConfiguration configuration = defaultConfiguration;
        String path = new File(context.getFilesDir(), configuration.name).getPath();
        Realm realm = opened.get(path);
        if (realm == null) {
            realm = new Realm(configuration.schemaVersion);
            opened.put(path, realm);
        } else if (realm.schemaVersion > configuration.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + realm.schemaVersion + ".");
        } else if (realm.schemaVersion < configuration.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(), realm.schemaVersion, configuration.schemaVersion);
            }
            realm.schemaVersion = configuration.schemaVersion;
        }
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction and commits it; the transaction ends when it throws, and the error goes
     * on. One thread writes at a time, and reads from other threads wait for the commit.
     */
    public synchronized void executeTransaction(Transaction transaction) {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
        for (RealmResults<?> results : new ArrayList<>(observed)) {
            results.post();
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copy(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            copy(object, true, copies);
        }
    }

    public void deleteAll() {
        checkInTransaction();
        for (List<Object> table : tables.values()) {
            for (Object object : table) {
                managed.remove(object);
                deleted.add(object);
            }
            table.clear();
        }
    }

    /** The in-memory store is always current. */
    public void refresh() {
    }

    /** The in-memory store is shared by every caller and stays open for the process. */
    @Override
    public void close() {
    }

    public synchronized boolean isEmpty() {
        for (List<Object> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** For the generated proxies only: the in-memory store has no tables, schema or rows. */
    public Table getTable(Class<? extends RealmModel> clazz) {
        return null;
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return null;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** Copies every field; links are copied too (upserted when the linked class has a primary key and update is set). */
    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, Map<Object, Object> copies) {
        checkInTransaction();
        if (object == null || managed.contains(object)) {
            return object;
        }
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        Object target = key == null ? null : findFirst(clazz, key, get(key, object));
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        }
        try {
            if (target == null) {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                target = constructor.newInstance();
                table(clazz).add(target);
                managed.add(target);
            }
            copies.put(object, target);
            for (Field field : fields(clazz)) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    value = copy(value, update, copies);
                } else if (value instanceof RealmList || field.getType() == RealmList.class) {
                    // a stored object's list is never null, as Realm's
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : value == null ? Collections.emptyList() : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? copy(item, update, copies) : item);
                    }
                    value = list;
                }
                field.set(target, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return (E) target;
    }

    private Object findFirst(Class<?> clazz, Field field, Object value) {
        for (Object stored : table(clazz)) {
            if (RealmQuery.same(get(field, stored), value)) {
                return stored;
            }
        }
        return null;
    }

    /** Removes the object and every link and list entry that points at it. */
    void delete(Object object) {
        checkInTransaction();
        List<Object> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        managed.remove(object);
        deleted.add(object);
        for (List<Object> stored : tables.values()) {
            for (Object owner : stored) {
                for (Field field : fields(owner.getClass())) {
                    Object value = get(field, owner);
                    if (value == object) {
                        set(field, owner, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(item -> item == object);
                    }
                }
            }
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    /** The field of that name; an unknown name throws as Realm does. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
