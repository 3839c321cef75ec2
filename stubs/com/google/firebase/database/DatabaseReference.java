// Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a location in
// the in-memory tree that can be written.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path, null, null, 0);
    }

    public DatabaseReference child(String pathString) {
        String[] keys = FirebaseDatabase.split(pathString);
        String[] childPath = Arrays.copyOf(path, path.length + keys.length);
        System.arraycopy(keys, 0, childPath, path.length, keys.length);
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key that sorts after every key pushed before; nothing is written. */
    public DatabaseReference push() {
        return child(database.nextPushId());
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** A bean, map or primitive; null removes the location. ServerValue.TIMESTAMP becomes the time. */
    public void setValue(Object value) {
        database.write(path, CustomClassMapper.toTree(value));
    }

    /** Runs the handler on the current value and stores its result as one write. */
    public void runTransaction(Transaction.Handler handler) {
        DataSnapshot committed;
        synchronized (database) {
            Transaction.Result result = handler.doTransaction(new MutableData(new Object[]{database.valueAt(path)}, new String[0]));
            Object value = result.data.root[0];
            database.write(path, value);
            committed = new DataSnapshot(getKey(), value);
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, true, committed));
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
