// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

/** Hears the whole data at a location: once when added, then after every change to it. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
