// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

/**
 * Hears the children of a location in their order. previousChildName is the key of the child
 * just before this one in the new order, or null when it is the first.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
