// Stand-in for the Facebook SDK (com.facebook:facebook-core): sign-in services are not rebuilt.
// It keeps the application context and reports initialisation at once.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
