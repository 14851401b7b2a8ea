package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database's Query (the Firebase SDK's database can't be had
 * here; see FirebaseDatabase): the children of a location, ordered by one child's value and
 * optionally only those whose child equals a value.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderKey;
    final String equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderKey, String equalValue) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, equalValue);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderKey, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Calls the listener now and after every change; returns it, for removeEventListener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(getRef(), value()));
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && eq(orderKey, other.orderKey) && eq(equalValue, other.equalValue);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** What this query sees now: the data at path, or its matching children in order. */
    Object value() {
        Object data = database.read(path);
        if (orderKey == null || !(data instanceof Map)) {
            return data;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) data).entrySet()) {
            Object child = childValue(entry.getValue());
            if (equalValue == null || equalValue.equals(child)) {
                entries.add(entry);
            }
        }
        // Stable sort: children with equal values keep their key order.
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                return Values.compare(childValue(a.getValue()), childValue(b.getValue()));
            }
        });
        if (entries.isEmpty()) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            out.put(entry.getKey(), entry.getValue());
        }
        return out;
    }

    private Object childValue(Object node) {
        Object value = node;
        for (String part : FirebaseDatabase.split(new ArrayList<String>(), orderKey)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value;
    }
}
