// Stand-in for ExoPlayer 2 (not served): a service that hands the actions it is started with to
// its DownloadManager and tells the subclass of each task's state.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.HashMap;
import java.util.Map;

public abstract class DownloadService extends Service {
    private static final Map<String, DownloadAction> pending = new HashMap<>();
    private static int nextId;
    private final DownloadManager.Listener listener = (manager, taskState) -> onDownloadChanged(taskState);

    /**
     * All of these settings are dropped and createForegroundNotification is never called, so no
     * foreground notification appears as it would with the library.
     */
    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId, int channelName) {
    }

    protected abstract DownloadManager getDownloadManager();

    protected abstract Scheduler getScheduler();

    protected Notification createForegroundNotification(DownloadManager.TaskState[] taskStates) {
        return null;
    }

    protected void onDownloadChanged(DownloadManager.TaskState taskState) {
    }

    /**
     * The foreground flag is ignored and startService is always used; the library starts the
     * service in the foreground when asked.
     */
    public static void startWithAction(Context context, Class<? extends DownloadService> clazz, DownloadAction action, boolean foreground) {
        String key;
        synchronized (pending) {
            key = String.valueOf(nextId++);
            pending.put(key, action);
        }
        context.startService(new Intent(context, clazz).putExtra("download_action", key));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadAction action;
        synchronized (pending) {
            action = intent == null ? null : pending.remove(intent.getStringExtra("download_action"));
        }
        if (action != null) {
            DownloadManager manager = getDownloadManager();
            manager.addListener(listener);
            manager.handleAction(action);
            manager.removeListener(listener);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
