/*
 * Concrete binding for item_image_my: mapBindings finds the image, progress circle and time views
 * by id, and this class passes them up with the RelativeLayout root from slot 0. There are no
 * variables or observed fields, so setVariable() and onFieldChange() return false and
 * executeBindings() only swaps the dirty mark to zero. invalidateAll(), hasPendingBindings() and
 * executeBindings() share mDirtyFlags, each under this object's lock.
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

public class ItemImageMyBindingImpl extends ItemImageMyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id to slot: iv_myvideo 1, circle_progress 2, tv_time 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_myvideo, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.circle_progress, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1;

    public ItemImageMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemImageMyBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot order is not argument order: slot 1, the iv_myvideo view, becomes avatar and slot 2
        // becomes circleProgress.
        super(bindingComponent, root_, 0
                , (Circle) bindings[2]
                , (RoundedImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (ModTextView) bindings[3]
        );

        this.root.setTag(null);
        setRootTag(root_);
        // Runs after every field is set, overwriting the -1 start value with 0x1.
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
        // This uses the lock that executeBindings() resets under. A mark made while executeBindings() runs is either taken by
        // it or left set.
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
