// Stand-in for Firebase JobDispatcher's Trigger (see FirebaseJobDispatcher).
package com.firebase.jobdispatcher;

public class Trigger {
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger(windowStart);
    }
}
