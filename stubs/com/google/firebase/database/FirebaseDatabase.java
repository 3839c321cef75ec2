// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served: one in-memory JSON tree per FirebaseApp, with push ids, server timestamps, ordered queries,
// value and child listeners and transactions. Listeners are called on the main thread, as in Firebase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    /** Nested TreeMaps with String, Long, Double and Boolean leaves; a node is never changed once
     *  stored, a write copies the maps along its path. Null when the tree is empty. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private long pushSequence;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static String[] split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys.toArray(new String[0]);
    }

    /** 8 characters of time then 12 of a sequence within the millisecond, so ids sort by time. */
    synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
        lastPushTime = now;
        char[] id = new char[20];
        long sequence = pushSequence;
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        for (int i = 19; i >= 8; i--, sequence /= 64) id[i] = PUSH_CHARS.charAt((int) (sequence % 64));
        return new String(id);
    }

    synchronized Object valueAt(String[] path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Stores a value already in tree form (null removes) and raises the listeners' events. */
    synchronized void write(String[] path, Object value) {
        root = with(root, path, 0, value);
        List<Runnable> events = new ArrayList<>();
        for (Registration registration : registrations) {
            registration.raise(events);
        }
        for (Runnable event : events) {
            mainThread.post(event);
        }
    }

    /** A copy of node with value at path; empty maps are dropped. */
    @SuppressWarnings("unchecked")
    static Object with(Object node, String[] path, int index, Object value) {
        if (index == path.length) return value;
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = with(map.get(path[index]), path, index + 1, value);
        if (child == null) map.remove(path[index]);
        else map.put(path[index], child);
        return map.isEmpty() ? null : map;
    }

    synchronized void addRegistration(Query query, Object listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        List<Runnable> events = new ArrayList<>();
        registration.raise(events);
        for (Runnable event : events) {
            mainThread.post(event);
        }
    }

    /** Removes the listener from every query at the query's location. */
    synchronized void removeRegistration(Query query, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && java.util.Arrays.equals(registration.query.path, query.path)) {
                registrations.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    /** One listener on one query, with the result last delivered to it. */
    private class Registration {
        final Query query;
        final Object listener;
        boolean first = true;
        Object last;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        void raise(List<Runnable> events) {
            Object before = last;
            Object now = query.result(valueAt(query.path));
            last = now;
            if (!first && Objects.equals(before, now)) return;
            first = false;
            String key = query.path.length == 0 ? null : query.path[query.path.length - 1];
            if (listener instanceof ValueEventListener) {
                DataSnapshot snapshot = new DataSnapshot(key, now);
                events.add(() -> {
                    if (isRegistered(this)) ((ValueEventListener) listener).onDataChange(snapshot);
                });
                return;
            }
            ChildEventListener childListener = (ChildEventListener) listener;
            Map<?, ?> oldChildren = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
            Map<?, ?> newChildren = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
            for (Map.Entry<?, ?> child : oldChildren.entrySet()) {
                if (!newChildren.containsKey(child.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot((String) child.getKey(), child.getValue());
                    events.add(() -> {
                        if (isRegistered(this)) childListener.onChildRemoved(snapshot);
                    });
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> child : newChildren.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot((String) child.getKey(), child.getValue());
                String previousKey = previous;
                if (!oldChildren.containsKey(child.getKey())) {
                    events.add(() -> {
                        if (isRegistered(this)) childListener.onChildAdded(snapshot, previousKey);
                    });
                } else if (!Objects.equals(oldChildren.get(child.getKey()), child.getValue())) {
                    events.add(() -> {
                        if (isRegistered(this)) childListener.onChildChanged(snapshot, previousKey);
                    });
                }
                previous = (String) child.getKey();
            }
        }
    }
}
