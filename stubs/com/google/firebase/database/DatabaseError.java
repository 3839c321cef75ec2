// Stand-in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase). The in-memory tree
// has no permissions and no network, so no operation fails and none is handed out.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
