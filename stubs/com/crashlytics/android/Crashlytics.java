// Stand-in for Crashlytics: crash reporting is not rebuilt; what the app reports goes to the log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics instance = new Crashlytics(new CrashlyticsCore.Builder().build());
    public final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static Crashlytics getInstance() {
        return instance;
    }

    public static void setUserName(String name) {
        Log.i("Crashlytics", "user name " + name);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i("Crashlytics", "user id " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i("Crashlytics", "user email " + email);
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }

    public static class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            // Each build replaces what getInstance gives; Crashlytics itself only hands out a kit
            // that Fabric.with has started.
            instance = new Crashlytics(core);
            return instance;
        }
    }
}
