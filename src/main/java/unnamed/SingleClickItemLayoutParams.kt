package unnamed

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import co.renrara.morkva.R

/**
 * Layout params of a SingleClickLayoutItem's child: its colour when the item is selected and when
 * it is not (layout_selectedColor, layout_unselectedColor), for its text and its tint alike.
 */
class SingleClickItemLayoutParams : ConstraintLayout.LayoutParams {
    private var selectedColor = Color.WHITE
    private var unselectedColor = Color.GRAY

    constructor(width: Int, height: Int) : super(width, height)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SingleClickItemLayoutParams)
        selectedColor = a.getColor(R.styleable.SingleClickItemLayoutParams_layout_selectedColor, selectedColor)
        unselectedColor = a.getColor(R.styleable.SingleClickItemLayoutParams_layout_unselectedColor, unselectedColor)
        a.recycle()
    }

    fun getTextColor(isSelected: Boolean): Int = if (isSelected) selectedColor else unselectedColor

    fun getTintColor(isSelected: Boolean): Int = getTextColor(isSelected)
}
