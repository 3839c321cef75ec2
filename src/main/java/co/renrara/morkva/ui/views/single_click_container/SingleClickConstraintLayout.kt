/*
 * Forwards clicks from its clickable children to an ItemClickListener and marks one
 * SingleClickLayoutItem child as selected. Child listeners are attached once in onFinishInflate,
 * so children added after inflation are not wired by this class. onClick reports the view id, with
 * 0 for a null view, and then selects the item at the clicked child's index while deselecting
 * every other item.
 */
package co.renrara.morkva.ui.views.single_click_container

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import co.renrara.morkva.utils.kotlin_extensions.getChildren
import unnamed.ItemClickListener

class SingleClickConstraintLayout : ConstraintLayout, View.OnClickListener {

    var clickListener: ItemClickListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()

        setChildClickListeners()
    }

    override fun onClick(v: View?) {
        clickListener?.onItemClick(v?.id ?: 0)

        setSelected(indexOfChild(v))
    }

    private fun setChildClickListeners() {
        getChildren(this)
            .filter { it.isClickable }
            .forEach { it.setOnClickListener(this@SingleClickConstraintLayout) }
    }

    private fun setSelected(selectedIndex: Int) {
        // indexOfChild returns -1 for a view that is not a direct child, so such a click changes
        // no selection.
        if (selectedIndex < 0 || selectedIndex > childCount) return

        getChildren(this)
            .filter { it is SingleClickLayoutItem }
            .forEach { view ->
                (view as SingleClickLayoutItem).setItemSelected(indexOfChild(view) == selectedIndex)
            }
    }
}
