/*
 * Concrete binding for item_livewall_image_partner, built from a three-slot view map: slot 0 is
 * the LinearLayout root kept in a private field, and slots 1 and 2 are the image and time views
 * given to the base. The layout has no variables or observed fields, so the binding's only state
 * is mDirtyFlags, set by invalidateAll(), tested by hasPendingBindings() and cleared by
 * executeBindings().
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class ItemLivewallImagePartnerBindingImpl extends ItemLivewallImagePartnerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2 in the order the base constructor takes them.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_myvideo, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 2);
    }

    /**
     * -1 sets all bits, so hasPendingBindings() returns true until executeBindings() first runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout root;

    public ItemLivewallImagePartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3: root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLivewallImagePartnerBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
                , (RoundedImageView) bindings[1]
                , (ModTextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag() then records this binding on root_.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variable can be set on this binding.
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
