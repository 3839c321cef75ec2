// Stand-in for ExoPlayer 2 (not served): a scheduler on android's JobScheduler; downloads here
// never wait for requirements, so there is nothing to schedule.
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

public final class PlatformScheduler implements Scheduler {
    public PlatformScheduler(Context context, int jobId) {
    }

    @Override
    public boolean cancel() {
        return true;
    }
}
