// Stand-in for ExoPlayer 2 (not served): schedules a service to run when requirements are met.
package com.google.android.exoplayer2.scheduler;

public interface Scheduler {
    boolean cancel();
}
