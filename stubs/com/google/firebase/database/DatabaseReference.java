package com.google.firebase.database;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database's DatabaseReference (the Firebase SDK's database
 * can't be had here; see FirebaseDatabase): a path in the in-memory tree to read, listen to and
 * write. setValue takes Maps, Lists, Strings, numbers, Booleans and beans (read through their
 * public getters and fields); null or an empty Map removes the node.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.split(path, pathString));
    }

    /** A child under a new unique key, later keys sorting after earlier ones. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public void setValue(Object value) {
        database.write(path, Values.toStored(value));
        database.changed();
    }

    /** Sets each key (a path relative to this one) to its value; null removes. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(FirebaseDatabase.split(path, entry.getKey()), Values.toStored(entry.getValue()));
        }
        database.changed();
    }

    public void removeValue() {
        database.write(path, null);
        database.changed();
    }
}
