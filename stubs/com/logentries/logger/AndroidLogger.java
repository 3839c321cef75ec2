// Stand-in for Logentries' AndroidLogger (a remote log service, not rebuilt): it logs locally.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * createInstance ignores its arguments; Logentries' own class connects with the token.
 */
public class AndroidLogger {
    private static AndroidLogger instance;

    private AndroidLogger() {
    }

    public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
            boolean isUsingDataHub, String dataHubAddr, int dataHubPort, String token, boolean logHostName) throws IOException {
        instance = new AndroidLogger();
        return instance;
    }

    public void log(String message) {
        Log.i("Logentries", message);
    }
}
