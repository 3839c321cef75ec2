// Stand-in for ExoPlayer 2's UI (not served): the progress notification of downloads.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;

public final class DownloadNotificationUtil {
    public static Notification buildProgressNotification(Context context, int smallIcon, String channelId,
            PendingIntent contentIntent, String message, DownloadManager.TaskState[] taskStates) {
        // Progress stays 0, indeterminate with any task; ExoPlayer averages the tasks' progress.
        return new Notification.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContentText(message)
                .setProgress(100, 0, taskStates.length > 0)
                .build();
    }
}
