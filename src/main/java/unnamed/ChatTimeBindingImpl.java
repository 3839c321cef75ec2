/*
 * Binds the item_chat_time layout. The public constructor lets mapBindings walk the inflated tree
 * into a two-slot array. The private constructor hands slot 1 to the base as timeView and keeps
 * slot 0 as the root, then invalidateAll() schedules a rebind. The layout has no variables or
 * observed fields, so executeBindings() only takes and clears the dirty flags under the object
 * lock, and those flags are what hasPendingBindings() reads.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class ChatTimeBindingImpl extends ChatTimeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the view with id tv_data to slot 1, because slot 0 is left for the root.
        sViewsWithIds.put(R.id.tv_data, 1);
    }

    private final LinearLayout container;
    
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public ChatTimeBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds));
    }

    private ChatTimeBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        super(bindingComponent, root_, 0
            , (ModTextView) bindings[1]
            );
        // Clears the root's tag once it has been placed in slot 0, then setRootTag() links this
        // binding to the root view.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }


    /**
     * Resets the flags to one bit under the lock, so it cannot race with executeBindings() clearing them.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    /**
     * Returns false for every id, since the layout declares no variables to set.
     */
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
