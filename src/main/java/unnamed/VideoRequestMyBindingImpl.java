/*
 * Binds a layout with a RelativeLayout root and four views found by resource id. The static table
 * maps each id to slots 1 to 4 of the array from mapBindings. The private constructor passes those
 * slots up to the parent fields, keeps slot 0 as rootLayout, tags the root and calls
 * invalidateAll(). There are no variables, and executeBindings() only clears the flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class VideoRequestMyBindingImpl extends VideoRequestMyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids in order: bg, holder, label, time; slot 0 is the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_holder, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_label, 3);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 4);
    }
    
    private long dirtyFlags = -1L;
    
    private final android.widget.RelativeLayout rootLayout;
    
    public VideoRequestMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoRequestMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 go to bgLayout, holder, label and time, matching both the id table and the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[3]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 here; executeBindings() tests no bits, so any non-zero value only keeps
            // hasPendingBindings() true until the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings() zeroes the flags.
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int fieldId, Object obj, int fieldIdDelta) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
