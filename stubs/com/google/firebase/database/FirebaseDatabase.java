// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The database: one data tree in memory and the listeners on it. The first content is the
 * Firebase export JSON file named by the system property firebase.database.seed (none: empty).
 * Listeners hear of changes on the main looper after the call that made them returns, child
 * events before value events, as with the real client.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Application instanceApp;

    private Node root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(Node root) {
        this.root = root;
    }

    /**
     * One instance per running app. Robolectric makes a new Application for every test, so the
     * instance is kept only while the current Application is the same one: after that a fresh
     * instance, reloaded from the seed file, keeps one test's data and listeners out of the next.
     * ActivityThread.currentApplication() is hidden API, but present in the android-all jar.
     */
    public static synchronized FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here, while the real getInstance throws when the default
        // FirebaseApp is not initialized.
        Application app = ActivityThread.currentApplication();
        if (instance == null || app != instanceApp) {
            instance = new FirebaseDatabase(loadSeed());
            instanceApp = app;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static Node loadSeed() {
        // The data starts from this file, where the real client starts with nothing and fills from
        // the server.
        String file = System.getProperty("firebase.database.seed");
        if (file == null || !new File(file).isFile()) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
            return Node.fromValue(plain(new JSONObject(json)));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Cannot read the seed file " + file + ": " + e);
        }
    }

    /** JSON as Maps and plain values (an export writes a list with keys 0, 1, ... as an array). */
    private static Object plain(Object json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                map.put(Integer.toString(i), plain(array.get(i)));
            }
        } else {
            return json == JSONObject.NULL ? null : json;
        }
        return map;
    }

    Node get(List<String> path) {
        return Node.get(root, path);
    }

    /** Puts value (null removes) at path, then tells every listener whose data changed. */
    void write(List<String> path, Node value) {
        root = Node.put(root, path, 0, value);
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.child) {
                tell(registration);
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (!registration.child) {
                tell(registration);
            }
        }
    }

    void addListener(DatabaseReference ref, Object listener, boolean child) {
        Registration registration = new Registration(ref, listener, child);
        registrations.add(registration);
        tell(registration);
    }

    void removeListener(List<String> path, Object listener, boolean child) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.child == child
                    && registration.ref.path.equals(path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    /**
     * Posts the events that bring a listener from the data it last heard of to the current data.
     * A new registration has heard nothing yet: a value listener then gets the current snapshot
     * (even when nothing is there), a child listener an add for each child.
     */
    private void tell(final Registration registration) {
        final Node now = get(registration.ref.path);
        if (registration.told && Objects.equals(registration.last, now)) {
            return;
        }
        final List<Runnable> events = registration.child ? childEvents(registration, registration.last, now)
                : Collections.<Runnable>singletonList(new Runnable() {
                    @Override
                    public void run() {
                        ValueEventListener listener = (ValueEventListener) registration.listener;
                        listener.onDataChange(new DataSnapshot(registration.ref, now));
                    }
                });
        registration.last = now;
        registration.told = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A listener removed meanwhile (even by one of these events) hears no more.
                for (Runnable event : events) {
                    if (registration.active) {
                        event.run();
                    }
                }
            }
        });
    }

    /**
     * Child events from the children of before to those of now, in an order that keeps a list
     * built from them (as FirebaseUI's FirebaseArray: add after the previous key, move = remove
     * then add after the previous key) the same as the data at every step: removals, then adds
     * and moves along the new order, then changes. Only children whose priority changed move;
     * the others keep their order among themselves, and end up in place as the rest move around
     * them.
     */
    static List<Runnable> childEvents(Registration registration, Node before, Node now) {
        final ChildEventListener listener = (ChildEventListener) registration.listener;
        List<Runnable> events = new ArrayList<>();
        List<Runnable> changes = new ArrayList<>();
        List<String> heard = Node.keys(before);
        for (String key : Node.keys(before)) {
            if (now == null || !now.children.containsKey(key)) {
                final DataSnapshot removed = new DataSnapshot(registration.ref.child(key), before.children.get(key));
                heard.remove(key);
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(removed);
                    }
                });
            }
        }
        String previous = null;
        for (String key : Node.keys(now)) {
            final String previousKey = previous;
            final DataSnapshot snapshot = new DataSnapshot(registration.ref.child(key), now.children.get(key));
            Node old = before == null ? null : before.children.get(key);
            if (old == null) {
                heard.add(heard.indexOf(previousKey) + 1, key);
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(snapshot, previousKey);
                    }
                });
            } else {
                if (!Objects.equals(old.priority, now.children.get(key).priority)
                        && heard.indexOf(key) != heard.indexOf(previousKey) + 1) {
                    heard.remove(key);
                    heard.add(heard.indexOf(previousKey) + 1, key);
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChildMoved(snapshot, previousKey);
                        }
                    });
                }
                if (!old.equals(now.children.get(key))) {
                    changes.add(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChildChanged(snapshot, previousKey);
                        }
                    });
                }
            }
            previous = key;
        }
        events.addAll(changes);
        return events;
    }

    /** One listener at one location, with the data it last heard of. */
    static final class Registration {
        final DatabaseReference ref;
        final Object listener;
        final boolean child;
        Node last;
        boolean told;
        boolean active = true;

        Registration(DatabaseReference ref, Object listener, boolean child) {
            this.ref = ref;
            this.listener = listener;
            this.child = child;
        }
    }
}
