package co.renrara.morkva.utils.kotlin_extensions

import android.content.Context
import android.content.Intent
import android.os.Build

object ServiceUtils {

    /**
     * From Oreo on, a service started while the app may be in the background must be started as a
     * foreground service.
     */
    @JvmStatic
    fun startServiceCompat(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
