package co.renrara.morkva.utils.kotlin_extensions

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper

object CommonUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Runs the block on the main thread after delayMs, whatever thread calls it.
     */
    @JvmStatic
    fun onUiThread(delayMs: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
    }

    @JvmStatic
    fun isAndroidOreoOrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Runs the block with the value as its receiver, and does nothing when the value is null.
     */
    fun <T> safeWith(value: T?, block: T.() -> Unit) {
        value?.block()
    }
}

/**
 * Runs the block with the value as its receiver, and does nothing when the value is null.
 */
fun <T> safeWith(value: T?, block: T.() -> Unit) {
    value?.block()
}
