/*
 * Receives Firebase push messages and either acts on them at once or defers them to MyJobService.
 * Payload fields come from the data map, with the notification body as a fallback message and
 * "new_message" as a fallback type. On Lollipop and later, while the app is not in the foreground,
 * the fields are repacked into job extras under the same keys. Otherwise the type picks a
 * notification or an in-app update here. It also sends a refreshed push token to the server when a
 * user id is stored.
 */
package co.renrara.morkva.service;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsNotification;
import co.renrara.morkva.utils.UtilsUpdate;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import unnamed.CustomerSubscriber;
import com.firebase.jobdispatcher.GooglePlayDriver;
import timber.log.Timber;
import unnamed.RestApiClient;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import unnamed.ViewUtils3;

public class FCMPushListenerService extends FirebaseMessagingService {

	@Inject public RestApiClient apiService;

	@Override
	public void onCreate() {
		super.onCreate();
		((App) getApplicationContext()).getComponent().inject(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		UtilsUpdate utilsUpdate = UtilsUpdate.getInstance();

		String messageStr = message.getData().get("message");
		String userId = message.getData().get("user_id");
		String dialogId = message.getData().get("chat_id");
		String type = message.getData().get("morkva_action");
		String request = message.getData().get("request");

		if (messageStr == null && message.getNotification() != null) {
			messageStr = message.getNotification().getBody();
		}

		// A plain-text body with no action is treated as a chat message. For example, a body "Hi"
		// gives type "new_message", while a body starting with "{" leaves type null, and nothing
		// is shown on either path.
		if (type == null && messageStr != null) {
			if (!messageStr.startsWith("{")) type = "new_message";
		}

		boolean isForeground = App.fromContext(getApplicationContext()).getComponent().getSessionHolder().isForeground();
		Timber.d("onMessageReceived data = %s message = %s, user id = %s dialog id = %s type = %s",
			message.getData().toString(), messageStr, userId, dialogId, type);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isForeground) {
			Timber.d("Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isForeground");
			// The job may start anywhere from immediately to 60 seconds later. With
			// setReplaceCurrent(false), a pending job under the same tag is kept rather than
			// replaced.
			FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
			Bundle bundle = new Bundle();
			bundle.putString("message", messageStr);
			bundle.putString("user_id", userId);
			bundle.putString("chat_id", dialogId);
			bundle.putString("morkva_action", type);
			bundle.putString("request", request);
			// hand the push over to MyJobService in the background
			dispatcher.mustSchedule(dispatcher.newJobBuilder()
				.setService(MyJobService.class)
				.setTag("hob_service_task")
				.setRecurring(false)
				.setLifetime(1)
				.setTrigger(Trigger
					.executionWindow(0, 60))
				.setReplaceCurrent(false)
				.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
				.setConstraints(new int[]{2})
				.setExtras(bundle)
				.build());
		} else {
			Timber.d("else");
			// Unknown types fall through silently. The like, video-ban and account-ban updates run
			// only in the foreground, while notifications are shown in either state.
			if (type != null) {
				if (type.equals("new_message")) {
					AnalyticsHelper.notificationShownNewMessage();
					UtilsNotification.showNotification(this, type, messageStr, userId, dialogId, 1);
				} else if (type.equals("new_like")) {
					if (isForeground) {if (userId != null) utilsUpdate.updateLikes(userId, request);}
					// An empty like message is replaced by the app's own string, so the
					// notification is never blank.
					if (messageStr == null || messageStr.isEmpty()) {messageStr = ViewUtils3.getString(R.string.notification_like, null);}
					AnalyticsHelper.notificationShownNewLike();
					UtilsNotification.showUtilNotification(this, messageStr, 3, type, userId);
				} else if (type.equals("new_match")) {
					AnalyticsHelper.notificationShownNewMatch();
					UtilsNotification.showNotification(this, type, messageStr, userId, dialogId, 1);
				} else if (type.equals("blocked_video")) {
					if (isForeground) utilsUpdate.onVideoBanned();
				} else if (type.equals("blocked_account")) {
					if (isForeground) utilsUpdate.onUserBanned();
				}
			}
		}
	}

	@Override
	public void onNewToken(String s) {
		Timber.d("onNewToken = %s", s);
		// The token is sent only for a signed-in user, judged by a non-empty stored id; the result
		// goes to CustomerSubscriber and is not inspected here.
		if (!TextUtils.isEmpty(Preferences.getMyId())) {
			Timber.d("send update token");
			apiService.updateToken(s).safeSubscribe(new CustomerSubscriber<>());
		}
	}
}
