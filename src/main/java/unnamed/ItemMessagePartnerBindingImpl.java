/*
 * Concrete binding for item_message_partner, built from a five-slot view map: slot 0 is the
 * RelativeLayout root, kept privately, and slots 1 to 4 are the image, background, message and
 * time views passed to the base. No variable or observed field exists, so setVariable() and
 * onFieldChange() return false and executeBindings() just zeroes mDirtyFlags under this object's
 * lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public class ItemMessagePartnerBindingImpl extends ItemMessagePartnerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_first 1, ll_bg 2, tv_message 3, tv_time 4, in the base constructor's argument order.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_first, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_message, 3);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 4);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true until executeBindings() resets it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout root;

    public ItemMessagePartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessagePartnerBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ModTextView) bindings[3]
                , (ModTextView) bindings[4]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag() stores this binding on root_.
        this.root.setTag(null);
        setRootTag(root_);
        // Runs last, after every field is set; mDirtyFlags becomes 0x2 and a rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2, as in ItemMessageMyBindingImpl. hasPendingBindings() tests for any nonzero value, so the
            // chosen bit does not change its result.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id: this binding has no variables.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
