// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

/**
 * The error an onCancelled callback gets. This replacement never raises one (there are no
 * security rules or network to fail), but the listener interfaces and FirebaseUI name it.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
