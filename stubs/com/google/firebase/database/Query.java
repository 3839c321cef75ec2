// Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): a location with an optional
// order by one child, an inclusive end value and a limit to the last children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final String[] path;
    private final String orderBy;
    private final Double endAt;
    private final int limit;

    Query(FirebaseDatabase database, String[] path, String orderBy, Double endAt, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.endAt = endAt;
        this.limit = limit;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, endAt, limit);
    }

    public Query endAt(double value) {
        return new Query(database, path, orderBy, value, limit);
    }

    public Query limitToLast(int count) {
        return new Query(database, path, orderBy, endAt, count);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addRegistration(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addRegistration(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeRegistration(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeRegistration(this, listener);
    }

    /** The children of value that this query selects, in its order (by key when unordered). */
    Object result(Object value) {
        if (!(value instanceof Map) || (orderBy == null && endAt == null && limit == 0)) return value;
        List<Map.Entry<?, ?>> children = new ArrayList<>(((Map<?, ?>) value).entrySet());
        // children come in key order, and the sort is stable: equal values stay in key order
        children.sort((a, b) -> compare(orderValue(a), orderValue(b)));
        if (endAt != null) children.removeIf(child -> compare(orderValue(child), endAt) > 0);
        if (limit > 0 && children.size() > limit) children = children.subList(children.size() - limit, children.size());
        Map<Object, Object> selected = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : children) selected.put(child.getKey(), child.getValue());
        return selected.isEmpty() ? null : selected;
    }

    private Object orderValue(Map.Entry<?, ?> child) {
        if (orderBy == null) return child.getKey();
        return child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
    }

    /** Firebase's order of values: null, false, true, numbers, strings, then objects. */
    private static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) return byKind;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
