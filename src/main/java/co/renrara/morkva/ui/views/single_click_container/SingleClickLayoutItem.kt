/*
 * Selectable item view that swaps its own background and recolors each child by type, using colors
 * carried in that child's SingleClickItemLayoutParams. The layout-params overrides give every
 * child added here SingleClickItemLayoutParams, which setItemSelected relies on. onFinishInflate
 * then starts the item unselected.
 */
package co.renrara.morkva.ui.views.single_click_container

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.renrara.morkva.R
import co.renrara.morkva.utils.kotlin_extensions.getChildren
import unnamed.SingleClickItemLayoutParams

class SingleClickLayoutItem : ConstraintLayout {

    /**
     * Both are read from XML attributes; with the one-argument constructor they stay null, so
     * setItemSelected clears the background.
     */
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return createDefaultLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams {
        return createLayoutParams(attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setItemSelected(false)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is SingleClickItemLayoutParams
    }

    private fun createDefaultLayoutParams(): SingleClickItemLayoutParams {
        return SingleClickItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun createLayoutParams(attrs: AttributeSet?): SingleClickItemLayoutParams {
        return SingleClickItemLayoutParams(context, attrs)
    }

    /**
     * Discards the incoming params' sizes and returns WRAP_CONTENT defaults, so a child added with
     * other params loses its width and height.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return createDefaultLayoutParams()
    }

    fun setItemSelected(isSelected: Boolean) {
        background = if (isSelected) selectedBackground else unselectedBackground

        getChildren(this).forEach {
            // Throws IllegalArgumentException if a child carries other params; the overrides above
            // normally prevent that.
            require(it.layoutParams is SingleClickItemLayoutParams)

            val itemParams = it.layoutParams as SingleClickItemLayoutParams

            // Button subclasses TextView, so its branch must come first to tint its background as
            // well as its text.
            when (it) {
                is Button -> {
                    it.background
                        ?.setColorFilter(itemParams.getTintColor(isSelected), PorterDuff.Mode.SRC_ATOP)
                    it.setTextColor(itemParams.getTextColor(isSelected))
                }
                is TextView -> it.setTextColor(itemParams.getTextColor(isSelected))

                is ImageView -> {
                    it.drawable
                        ?.setColorFilter(itemParams.getTintColor(isSelected), PorterDuff.Mode.SRC_ATOP)
                }

                else -> {
                    it.background
                        ?.setColorFilter(itemParams.getTintColor(isSelected), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {

        // Index 0 is taken as the selected background and index 1 as the unselected one, as
        // positions in the SingleClickLayoutItem styleable array.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SingleClickLayoutItem)

        selectedBackground = a.getDrawable(0)
        unselectedBackground = a.getDrawable(1)

        a.recycle()
    }
}
