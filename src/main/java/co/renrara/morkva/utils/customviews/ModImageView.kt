/*
 * ImageView that drops repeat clicks: setOnClickListener wraps the given listener so it runs only
 * when more than 500 ms have passed since the previous click.
 */
package co.renrara.morkva.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class ModImageView : ImageView {

    private var clickListener: View.OnClickListener? = null
    /**
     * Starts at 0, so the first click always passes.
     */
    private var lastClickTime: Long = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isSingleClick()) {
                    l?.onClick(v)
                }
            }
        }

        super.setOnClickListener(clickListener)
    }

    // Ignores a click that comes within 500 ms of the previous one
    private fun isSingleClick(): Boolean {
        val clickTime = System.currentTimeMillis()
        val interval = clickTime - lastClickTime
        // The time is recorded even for ignored clicks, so taps every 300 ms after the first
        // deliver nothing further, since each interval is 300.
        lastClickTime = clickTime

        return interval > 500
    }
}
