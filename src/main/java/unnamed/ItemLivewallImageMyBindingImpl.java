/*
 * Concrete binding for item_livewall_image_my. mapBindings fills four slots, the root at 0 and the
 * image, progress circle and time views at the indices set in the static block, and the private
 * constructor passes them to the base in its own argument order. Nothing is bound: no variable is
 * accepted, no field is observed, and executeBindings() only reads and zeroes mDirtyFlags under
 * this object's lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.circle.Circle;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class ItemLivewallImageMyBindingImpl extends ItemLivewallImageMyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_myvideo goes to slot 1, circle_progress to 2, tv_time to 3.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_myvideo, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.circle_progress, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 3);
    }

    /**
     * Starting at -1 (all bits set), hasPendingBindings() stays true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    public ItemLivewallImageMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLivewallImageMyBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot 2 is the first argument, circleProgress; slot 1 supplies ivMyvideo.
        super(bindingComponent, root_, 0
                , (Circle) bindings[2]
                , (RoundedImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (ModTextView) bindings[3]
        );

        // Drops the root's plain tag before setRootTag() attaches this binding to root_.
        this.root.setTag(null);
        setRootTag(root_);
        // Sets mDirtyFlags to 0x1 and requests a rebind once all fields exist.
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
