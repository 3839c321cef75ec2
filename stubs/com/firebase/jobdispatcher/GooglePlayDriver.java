// Stand-in for Firebase JobDispatcher's GooglePlayDriver (see FirebaseJobDispatcher): instead of Play
// services, it starts the job's service itself once the job's window opens, with the job's extras.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(Job job) {
        Intent intent = new Intent(context, job.service).setAction("com.firebase.jobdispatcher.ACTION_EXECUTE");
        if (job.extras != null) intent.putExtras(job.extras);
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startService(intent), job.trigger.windowStart * 1000L);
    }
}
