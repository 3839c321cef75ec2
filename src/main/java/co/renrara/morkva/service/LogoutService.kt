/*
 * Ends a user's session in two stages. The companion logout method sends an empty token through
 * the activity's REST client, starts this service, and may finish the calling activity or its
 * whole task. The service then clears reacted ids and disconnects the network manager. It
 * schedules a local database wipe and clears preferences, share files and the Facebook login.
 * Finally it opens the login screen and sends a stop action to the video upload service.
 */
package co.renrara.morkva.service

import android.app.Activity
import android.app.IntentService
import android.content.Context
import android.content.Intent

import co.renrara.morkva.App
import co.renrara.morkva.ui.activity.LoginActivity
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsShare
import co.renrara.morkva.utils.kotlin_extensions.CommonUtils
import co.renrara.morkva.utils.kotlin_extensions.permissions.AppPermission
import co.renrara.morkva.utils.kotlin_extensions.permissions.PermissionHandler

import com.facebook.login.LoginManager

import unnamed.BaseActivity
import unnamed.CustomerSubscriber
import io.realm.Realm

class LogoutService : IntentService("LogoutService") {

    override fun onHandleIntent(intent: Intent?) {
        val app = application as App
        app.clearReactedIds()
        app.networkManager.disconnect()
        // Wipe the local database a little later on the UI thread
        CommonUtils.onUiThread(2000) {
            // Realm instances are bound to their thread, so the instance is opened, used and
            // closed inside the same UI-thread block. The finally block closes it even if the
            // transaction throws.
            val realm = Realm.getDefaultInstance()
            try {
                // refresh brings this instance up to the latest version before deleteAll empties
                // every table.
                realm.refresh()
                realm.executeTransaction { it.deleteAll() }
            } finally {
                realm.close()
            }
        }
        Preferences.clearPreferences()
        // Share files are cleared only when write-storage permission is granted; otherwise they
        // stay in place.
        if (PermissionHandler.isPermissionGranted(this, AppPermission.WRITE_EXTERNAL_STORAGE)) {
            UtilsShare.clearShareFiles(this)
        }
        LoginManager.getInstance().logOut()
        val intent1 = Intent(this, LoginActivity::class.java)
        intent1.action = null
        // NEW_TASK is required because this activity is started from a service context rather than
        // an activity.
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent1)
        // From Oreo on, background services must be started with startForegroundService. Both
        // branches send the same stop action.
        if (CommonUtils.isAndroidOreoOrHigher()) {
            val intent2 = Intent(this, VideoUploadService::class.java)
            intent2.action = "co.renrara.morkva.stop"
            intent2.flags = -1
            startForegroundService(intent2)
        } else {
            val intent3 = Intent(this, VideoUploadService::class.java)
            intent3.action = "co.renrara.morkva.stop"
            intent3.flags = -1
            startService(intent3)
        }
    }

    companion object {
        @JvmStatic
        fun logout(context: Context, shouldFinish: Boolean, clearStacks: Boolean) {
            // An Activity context is checked for only when shouldFinish and clearStacks are both
            // true.
            if (shouldFinish && clearStacks) {
                if (context !is Activity) {
                    throw IllegalArgumentException("context must be an instance of activity")
                }
            }

            (context as BaseActivity).restApiClient.updateToken("")
                    .subscribe(CustomerSubscriber<Any>())

            // The cleanup runs in LogoutService's worker thread, separate from the caller.
            context.startService(Intent(context, LogoutService::class.java))

            // shouldFinish closes only the caller. clearStacks calls finishAffinity, which also
            // closes the activities below it in the task that share its affinity.
            if (shouldFinish) {
                (context as Activity).finish()
            }

            if (clearStacks) {
                (context as Activity).finishAffinity()
            }
        }
    }
}
