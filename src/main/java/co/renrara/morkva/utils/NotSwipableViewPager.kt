/*
 * ViewPager subclass that never runs ViewPager's own touch handling, so pages change only from
 * code.
 */
package co.renrara.morkva.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import co.renrara.morkva.utils.customviews.ModViewPager

class NotSwipableViewPager : ModViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * When true, both touch methods claim the event without paging; when false, touches pass
     * through to child views.
     */
    var isTouchInterceptionEnabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isTouchInterceptionEnabled
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isTouchInterceptionEnabled
    }
}
