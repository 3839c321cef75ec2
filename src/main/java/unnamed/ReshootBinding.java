package unnamed;

import android.view.View;

import co.renrara.morkva.R;

public class ReshootBinding extends ReshootBindingBase  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every non-root view is found by id, in slots 1 to 10; the root fills slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.rl_replay, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.v_bg_anim, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.rl_circle_container, 7);
        sViewsWithIds.put(R.id.fl_reshoot, 8);
        sViewsWithIds.put(R.id.tv_shoot_label, 9);
        sViewsWithIds.put(R.id.subtitle, 10);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ReshootBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the root plus the ten id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReshootBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: slot 8 (fl_reshoot) becomes
        // reshootContainer, slot 6 (iv_back) backButton and slot 1 (video) videoView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[9]
            , (android.view.View) bindings[5]
            , (co.renrara.morkva.utils.customviews.MyVideoView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; with no expressions, that pass only clears
        // the flag.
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
        // No variable ids are handled, so every call returns false.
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
