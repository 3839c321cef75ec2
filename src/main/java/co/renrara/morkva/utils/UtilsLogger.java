/*
 * Creates the Logentries logger from the Facebook SDK's application context and keeps it in a
 * static field.
 */
package co.renrara.morkva.utils;

import com.facebook.FacebookSdk;
import com.logentries.logger.AndroidLogger;

import java.io.IOException;

public class UtilsLogger {

    private static AndroidLogger logger;

    public static void initLogger(){
        try {
            logger = AndroidLogger.createInstance(FacebookSdk.getApplicationContext(), false, false, false, null, 0, "YOUR_LOGENTRIES_TOKEN", true);
        } catch (IOException e) {
            // On IOException the field keeps its earlier value, which is null before the first
            // success.
            e.printStackTrace();
        }
    }
}
