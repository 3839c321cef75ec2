// Stand-in for Firebase Authentication's FacebookAuthProvider (see FirebaseAuth).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential();
    }
}
