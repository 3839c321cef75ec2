// Stand-in for Firebase Realtime Database's Transaction (see FirebaseDatabase).
package com.google.firebase.database;

/**
 * Firebase also offers Transaction.abort(); here only success exists.
 */
public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final MutableData data;

        private Result(MutableData data) {
            this.data = data;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData);
    }
}
