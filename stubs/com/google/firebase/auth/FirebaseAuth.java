// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in service that is
// not served: signing in with a credential succeeds at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return new Task<>(new AuthResult(), null);
    }

    public void signOut() {
    }
}
