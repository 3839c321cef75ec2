package unnamed;

import android.view.View;

import co.renrara.morkva.R;

public class ReadyBinding extends ReadyBindingBase  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 1 through 7; slot 0 is the root and needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_circle_container, 1);
        sViewsWithIds.put(R.id.fl_reshoot, 2);
        sViewsWithIds.put(R.id.tv_shoot_label, 3);
        sViewsWithIds.put(R.id.readyContainer, 4);
        sViewsWithIds.put(R.id.iv_bubble, 5);
        sViewsWithIds.put(R.id.tv_ready_label_title, 6);
        sViewsWithIds.put(R.id.tv_ready_label_descr, 7);
    }

    public ReadyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReadyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. Slot 2 becomes
        // bubbleContainer, slot 5 bubbleImage, slot 4 readyContainer, slot 1 reshootContainer and
        // slot 0 circleContainer.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[6]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[7]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[3]
            );
        // circleContainer is the root here, so this clears the root's own tag before setRootTag
        // runs.
        this.circleContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No variable ids are accepted, so every call reports false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
