// Stand-in for Crashlytics' core kit: logged exceptions go to the log unless disabled.
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void logException(Throwable throwable) {
        if (!disabled) {
            // Writes a warning to the log, unlike Crashlytics, which records the exception as a
            // non-fatal report to upload.
            Log.w("CrashlyticsCore", "logged exception", throwable);
        }
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
