// Stand-in for the Facebook SDK's LoginManager: sign-in services are not rebuilt. Login succeeds at
// once with a local test account taken from system properties (facebook.test.id, .token,
// .birthday as MM/dd/yyyy, .gender, .email; each has a default); logOut clears it.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** One field of the test account, e.g. "email"; null for a field it has not. */
    public static String testAccount(String field) {
        switch (field) {
            case "id": return System.getProperty("facebook.test.id", "100000000000001");
            case "token": return System.getProperty("facebook.test.token", "local-test-token");
            case "birthday": return System.getProperty("facebook.test.birthday", "07/04/1990");
            case "gender": return System.getProperty("facebook.test.gender", "female");
            case "email": return System.getProperty("facebook.test.email", "test.user@example.com");
            default: return null;
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        AccessToken.setCurrentAccessToken(new AccessToken(testAccount("token"), testAccount("id")));
        final FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            final LoginResult result = new LoginResult(AccessToken.getCurrentAccessToken());
            new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(result));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
