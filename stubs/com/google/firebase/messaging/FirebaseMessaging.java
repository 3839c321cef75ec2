// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (see FirebaseMessagingService).
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Nothing registers with a push server here, so there is nothing to start. */
    public void setAutoInitEnabled(boolean enable) {
    }
}
