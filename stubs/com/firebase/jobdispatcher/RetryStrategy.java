// Stand-in for Firebase JobDispatcher's RetryStrategy (see FirebaseJobDispatcher). The stand-in runs
// a job once, so no strategy is applied.
package com.firebase.jobdispatcher;

public class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
