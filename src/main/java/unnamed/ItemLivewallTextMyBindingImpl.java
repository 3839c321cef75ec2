/*
 * Concrete binding for item_livewall_text_my: a four-slot view map yields the RelativeLayout root,
 * kept privately, and the ll_bg, tv_message and tv_time views, passed to the base in slot order.
 * No variable or field feeds the views, so executeBindings() only clears mDirtyFlags;
 * invalidateAll(), called at the end of construction, marks it and asks for a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public class ItemLivewallTextMyBindingImpl extends ItemLivewallTextMyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Here slot order equals argument order: ll_bg 1, tv_message 2, tv_time 3.
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_message, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 3);
    }

    /**
     * -1 has every bit set, so hasPendingBindings() is true before the first executeBindings().
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout root;

    public ItemLivewallTextMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLivewallTextMyBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
                , (LinearLayout) bindings[1]
                , (ModTextView) bindings[2]
                , (ModTextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's plain tag so setRootTag() can register this binding on root_.
        this.root.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset share one lock, so a concurrent invalidateAll() lands before or after
        // them, not between.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
