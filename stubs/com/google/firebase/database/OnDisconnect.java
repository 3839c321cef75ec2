// Stand-in for Firebase Realtime Database's OnDisconnect (see FirebaseDatabase). The tree lives in
// this process, so no connection to it is ever lost and a write kept for that moment never runs.
package com.google.firebase.database;

public class OnDisconnect {

    OnDisconnect() {
    }

    public void setValue(Object value) {
    }
}
