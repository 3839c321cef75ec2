// Stand-in for Firebase JobDispatcher's JobTrigger (see FirebaseJobDispatcher): the start of an
// execution window, in seconds from scheduling. The stand-in runs a job as soon as its window opens.
package com.firebase.jobdispatcher;

public class JobTrigger {

    final int windowStart;

    JobTrigger(int windowStart) {
        this.windowStart = windowStart;
    }
}
