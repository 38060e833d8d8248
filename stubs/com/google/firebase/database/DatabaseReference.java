// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A location in the data tree. Writes take effect at once; listeners hear of them on the main
 * looper. The real client returns a Task from the writes: nothing here reads it, so they return
 * nothing.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The location at path below this one; path may hold several keys separated by '/'. */
    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        // Keys go unchecked here; the real client throws on '.', '#', '$', '[' or ']' in a path.
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** The last key of the path, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Writes a String, Number or Boolean leaf, a Map as a subtree, or removes the data (null). */
    public void setValue(Object value) {
        database.write(path, Node.fromValue(value));
    }

    /** Sets the sort priority (a String, a Number or null) of the data here, if there is any. */
    public void setPriority(Object priority) {
        Node node = database.get(path);
        if (node != null) {
            database.write(path, node.withPriority(priority));
        }
    }

    public void removeValue() {
        database.write(path, null);
    }
}
