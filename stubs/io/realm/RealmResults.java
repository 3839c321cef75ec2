/*
 * Stand-in for Realm's io.realm.RealmResults: a live list over the in-memory store. Each read works
 * the query out again; iteration runs over a snapshot, so deleting while iterating is safe.
 * Listeners are told on their thread's looper after a commit that changed the results.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final Comparator<Object> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Handler handler;
    private List<Object> lastState;

    RealmResults(Realm realm, Class<E> clazz, List<Predicate<Object>> conditions, Comparator<Object> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
        this.order = order;
    }

    @SuppressWarnings("unchecked")
    List<E> snapshot() {
        List<E> found = new ArrayList<>();
        synchronized (realm) {
            outer:
            for (Object object : realm.table(clazz)) {
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(object)) {
                        continue outer;
                    }
                }
                found.add((E) object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    public E first() {
        List<E> found = snapshot();
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(0);
    }

    public E last() {
        List<E> found = snapshot();
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(found.size() - 1);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, conditions, RealmQuery.order(clazz, fieldName, sortOrder));
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> found = snapshot();
        for (E object : found) {
            realm.delete(object);
        }
        return !found.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        realm.checkInTransaction();
        List<E> found = snapshot();
        if (!found.isEmpty()) {
            realm.delete(found.get(0));
        }
        return !found.isEmpty();
    }

    /**
     * A null listener is taken here without a check, unlike Realm, which throws
     * IllegalArgumentException; in this stub the failure only shows up later, as a
     * NullPointerException when a change is posted and onChange is called on it.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (listeners.isEmpty()) {
            handler = new Handler(Looper.myLooper());
            lastState = state();
            realm.observed.add(this);
        }
        listeners.add(listener);
    }

    /**
     * Removing a null listener is let through here, unlike Realm, which throws
     * IllegalArgumentException for a null listener.
     */
    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.observed.remove(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.observed.remove(this);
    }

    void post() {
        handler.post(() -> {
            List<Object> state = state();
            if (!state.equals(lastState)) {
                lastState = state;
                for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                    listener.onChange(this);
                }
            }
        });
    }

    /** The objects and their field values (links by identity), to tell whether a commit changed the results. */
    private List<Object> state() {
        List<Object> state = new ArrayList<>();
        for (E object : snapshot()) {
            state.add(System.identityHashCode(object));
            for (Field field : Realm.fields(clazz)) {
                Object value = Realm.get(field, object);
                if (value instanceof RealmModel) {
                    value = System.identityHashCode(value);
                } else if (value instanceof List) {
                    List<Object> items = new ArrayList<>();
                    for (Object item : (List<?>) value) {
                        items.add(System.identityHashCode(item));
                    }
                    value = items;
                }
                state.add(value);
            }
        }
        return state;
    }
}
