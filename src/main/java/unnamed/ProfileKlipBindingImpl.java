/*
 * Binds a layout with a RelativeLayout root and three views found by resource id: an avatar, a
 * Circle and a close FrameLayout. mapBindings fills a four-slot array by the id table. The private
 * constructor passes slots 2, 3 and 1 to the parent and keeps slot 0 as rootLayout. No variables
 * exist, so invalidateAll() sets bit 0x1 and executeBindings() only clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ProfileKlipBindingImpl extends ProfileKlipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id table fixes the slots: avatar 1, circle 2, close frame 3, with the root at 0.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_ava, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.circle_progress, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.fl_close, 3);
    }
    
    private long dirtyFlags = -1L;
    
    private final android.widget.RelativeLayout rootLayout;
    
    public ProfileKlipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileKlipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (circle, closeButton, avatar), not slot
        // order; pairing a slot with the wrong parameter would fail its cast.
        super(bindingComponent, root, 0
            , (co.renrara.morkva.utils.customviews.circle.Circle) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (co.renrara.morkva.utils.customviews.roundview.RoundedImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int fieldId, Object obj, int fieldIdDelta) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
