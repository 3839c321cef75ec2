/*
 * Handles a push that FCMPushListenerService deferred while the app was in the background, reading
 * the same five keys from the job extras. The type selects the same actions as the service's
 * direct path. Messages, likes and matches each show a notification. Like and ban updates run only
 * if the app is in the foreground when the job runs.
 */
package co.renrara.morkva.service;

import android.os.Bundle;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.utils.UtilsNotification;
import co.renrara.morkva.utils.UtilsUpdate;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import timber.log.Timber;
import unnamed.ViewUtils3;

public class MyJobService extends JobService {

	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		Timber.d("onStartJob");
		Bundle itemIntent = jobParameters.getExtras();
		// With no extras nothing is done, and the job still reports completion.
		if (itemIntent != null) {
			Timber.d("!null");
			UtilsUpdate utilsUpdate = UtilsUpdate.getInstance();

			String message = itemIntent.getString("message");
			String userId = itemIntent.getString("user_id");
			String dialogId = itemIntent.getString("chat_id");
			String type = itemIntent.getString("morkva_action");
			String request = itemIntent.getString("request");

			// Read again here because the app may have come to the foreground between scheduling
			// and running.
			boolean isForeground = App.fromContext(getApplicationContext()).getComponent().getSessionHolder().isForeground();

			if (type != null) {
				if (type.equals("new_message")) {
					AnalyticsHelper.notificationShownNewMessage();
					UtilsNotification.showNotification(MyJobService.this, type, message, userId, dialogId, 1);
					Timber.d("TYPE_NEW_MESSAGE");
				} else if (type.equals("new_like")) {
					if (isForeground) {if (userId != null) utilsUpdate.updateLikes(userId, request);}
					if (message == null || message.isEmpty()) {message = ViewUtils3.getString(R.string.notification_like, null);}
					AnalyticsHelper.notificationShownNewLike();
					UtilsNotification.showUtilNotification(this, message, 3,
						type, userId);
					Timber.d("TYPE_NEW_LIKE");
				} else if (type.equals("new_match")) {
					AnalyticsHelper.notificationShownNewMatch();
					UtilsNotification.showNotification(MyJobService.this, type, message, userId, dialogId, 1);
					Timber.d("TYPE_NEW_MATCH");
				} else if (type.equals("blocked_video")) {
					if (isForeground) utilsUpdate.onVideoBanned();
					Timber.d("TYPE_VIDEO_BANNED");

				} else if (type.equals("blocked_account")) {
					if (isForeground) utilsUpdate.onUserBanned();
					Timber.d("TYPE_USER_BANNED");

				}
			}
		}
		// False tells the dispatcher the work finished synchronously, so the job is not kept
		// running.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// False means a stopped job is not rescheduled.
		return false;
	}
}
