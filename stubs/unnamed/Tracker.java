// Stand-in for the analytics SDK's Tracker (the SDK is not identified; analytics are not
// rebuilt): tracked events go to the log.
package unnamed;

import android.util.Log;

public class Tracker {
    private static final Tracker instance = new Tracker();

    public static Tracker getInstance() {
        return instance;
    }

    public void track(TrackEvent event) {
        Log.d("Tracker", event.toString());
    }
}
