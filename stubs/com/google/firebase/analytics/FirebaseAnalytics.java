// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), an analytics service that
// is not served: what the app logs goes nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setUserProperty(String name, String value) {
    }

    public void setUserId(String id) {
    }

    public void logEvent(String name, Bundle params) {
    }
}
