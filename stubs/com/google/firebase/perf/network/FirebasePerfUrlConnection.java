// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), not served: a
// connection is used as it is, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
