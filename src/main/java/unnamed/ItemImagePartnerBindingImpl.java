/*
 * Concrete binding for item_image_partner that pulls the image and time views out of a three-slot
 * map and keeps the LinearLayout root privately. With no variables or observed fields,
 * setVariable() and onFieldChange() refuse every input. The private constructor ends with
 * invalidateAll(), so a rebind is requested, and executeBindings() later zeroes mDirtyFlags under
 * the same lock that hasPendingBindings() reads it with.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class ItemImagePartnerBindingImpl extends ItemImagePartnerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is iv_myvideo, slot 2 tv_time; slot 0 is the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_myvideo, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true until executeBindings() first resets it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout root;

    public ItemImagePartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImagePartnerBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
                , (RoundedImageView) bindings[1]
                , (ModTextView) bindings[2]
        );
        // The base class takes no root, so this class keeps slot 0 itself.
        this.root = (LinearLayout) bindings[0];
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
        // No fields are observed, so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
