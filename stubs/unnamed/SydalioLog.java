// Stand-in for the localisation SDK's logger (vendor code, not in the tree): printf-style lines to
// android's log; a line whose arguments do not fit its format is logged as it is.
package unnamed;

import android.util.Log;

final class SydalioLog {
    private static final String TAG = "Sydalio";

    private static String format(String message, Object... args) {
        try {
            return args.length == 0 ? message : String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    static void verbose(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }
}
