/*
 * Concrete binding for item_message_my that accepts one variable: setVariable() routes id 4 to
 * setMessage(), which stores the MyMessage reference. The views come from a four-slot map, with
 * the RelativeLayout root kept privately. executeBindings() only zeroes mDirtyFlags, and
 * setMessage() does not change it, so pending state comes from invalidateAll() alone.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public class ItemMessageMyBindingImpl extends ItemMessageMyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_bg 1, tv_message 2, tv_time 3; slot 0 is the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_message, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 3);
    }

    /**
     * -1 sets all bits, so hasPendingBindings() is true until executeBindings() first clears them.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout root;

    public ItemMessageMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageMyBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
                , (LinearLayout) bindings[1]
                , (ModTextView) bindings[2]
                , (ModTextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag() then ties this binding to root_.
        this.root.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 rather than 0x1. hasPendingBindings() only tests for a nonzero value, so either bit makes it
            // true.
            mDirtyFlags = 0x2L;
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
    public void setMessage(co.renrara.morkva.classmodel.chat.MyMessage message) {
        // Assignment only: mDirtyFlags and requestRebind() are untouched, so no rebind follows
        // from this call.
        this.message = message;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted; a variable of another type throws ClassCastException here, while
        // null passes the cast and sets the message to null.
        if (4 == variableId) {
            setMessage((co.renrara.morkva.classmodel.chat.MyMessage) variable);
        } else {
            // false tells the caller this layout does not use that id.
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset happen under one lock, so a mark from invalidateAll() is either taken
        // here or left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
