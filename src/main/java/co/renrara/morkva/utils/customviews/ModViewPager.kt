/*
 * Open ViewPager base whose two touch entry points catch IllegalArgumentException from ViewPager,
 * log it at debug level, and return false so the event is treated as unhandled.
 */
package co.renrara.morkva.utils.customviews

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import timber.log.Timber

open class ModViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // ViewPager may throw IllegalArgumentException on some touch events; it is logged and the event ignored
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            false
        }
    }

    /**
     * Returning false here leaves the event with the child views, so a failed interception does
     * not start a page drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            false
        }
    }
}
