package co.renrara.morkva.utils.kotlin_extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

fun makeGone(view: View) {
    view.visibility = View.GONE
}

fun makeVisible(view: View) {
    view.visibility = View.VISIBLE
}

fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

/**
 * False hides the view with GONE, so it takes no space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setDisabled(disabled: Boolean) {
    isEnabled = !disabled
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * Converts density-independent pixels to pixels for this view's screen, e.g. 10 dp at 3 px per dp
 * gives 30.
 */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * The view group's children in drawing order, as a list taken at the time of the call.
 */
fun getChildren(viewGroup: ViewGroup): List<View> = (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }

fun getColorFromRes(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun Context.getDrawableFromRes(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/**
 * Stretches the window over the whole screen and hides the status bar. A dialog that has no window
 * yet is left as it is.
 */
fun Window?.makeFullScreen() {
    this?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    this?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
