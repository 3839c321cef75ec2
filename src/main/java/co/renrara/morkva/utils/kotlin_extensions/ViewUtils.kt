package co.renrara.morkva.utils.kotlin_extensions

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View

/**
 * View helpers in a static form, for Java callers and for Kotlin code that names the object.
 */
object ViewUtils {

    /**
     * The top of the activity's window view tree, which holds the layout that setContentView
     * attached.
     */
    @JvmStatic
    fun getRootView(activity: Activity): View = activity.window.decorView.rootView

    @JvmStatic
    fun getScreenHeight(activity: Activity): Int = getDisplayMetrics(activity).heightPixels

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = getDisplayMetrics(activity).widthPixels

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = view.dpToPx(dp)

    @JvmStatic
    fun makeGone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun getDisplayMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }
}
