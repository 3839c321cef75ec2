// Stand-in for Firebase Realtime Database's MutableData (see FirebaseDatabase): a location inside the
// value a transaction is building.
package com.google.firebase.database;

import java.util.Arrays;

public class MutableData {

    /** root[0]: the transaction's value, shared by every child of this MutableData. */
    final Object[] root;
    private final String[] path;

    MutableData(Object[] root, String[] path) {
        this.root = root;
        this.path = path;
    }

    public MutableData child(String key) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new MutableData(root, childPath);
    }

    public void setValue(Object value) {
        root[0] = FirebaseDatabase.with(root[0], path, 0, CustomClassMapper.toTree(value));
    }
}
