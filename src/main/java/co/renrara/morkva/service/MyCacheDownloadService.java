package co.renrara.morkva.service;

import android.app.Notification;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.cache.CacheUtils;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationUtil;
import com.google.android.exoplayer2.util.Util;

/**
 * Download service whose manager is the App's data store. It shows a progress notification on
 * "download_channel".
 */
public class MyCacheDownloadService extends DownloadService {

	@Override
	public Scheduler getScheduler() {
		return createPlatformScheduler();
	}

	/**
	 * This channel id must match the one passed to the progress notification below.
	 * The notification id is one that no other notification of the app uses.
	 */
	public MyCacheDownloadService() {
		super(
			100,
			1000L,
			"download_channel",
			R.string.exo_download_notification_channel_name);
	}

	@Override
	public DownloadManager getDownloadManager() {
		return ((App) getApplication()).getDataStore();
	}

	protected PlatformScheduler createPlatformScheduler() {
		// Below API 21 this returns null, so no platform scheduler is used.
		return Util.SDK_INT >= 21 ? new PlatformScheduler(this, 1) : null;
	}

	@Override
	public Notification createForegroundNotification(DownloadManager.TaskState[] taskStates) {
		return DownloadNotificationUtil.buildProgressNotification(this,
			R.drawable.exo_controls_play,
			"download_channel",
			null,
			null,
			taskStates);
	}

	@Override
	public void onDownloadChanged(DownloadManager.TaskState taskState) {
		// Remove actions are ignored, so the removal started below does not trigger this check
		// again.
		if (taskState.action.isRemoveAction) {
			return;
		}
		// without a stored auth token the downloaded file is removed from the cache again
		if (taskState.state == 2) {
			if (Preferences.getAuth().isEmpty()) {
				DownloadAction action = taskState.action;
				DownloadService.startWithAction(this, MyCacheDownloadService.class, CacheUtils.getRemoveAction(action.uri, action.uri.getLastPathSegment(), action), false);
			}
		}
	}
}
