/*
 * Binds a layout whose only tracked view is its root FrameLayout, so there are no variables and no
 * observed fields. The constructor maps one slot, tags the root and calls invalidateAll.
 * executeBindings only consumes the dirty flags, which is what makes hasPendingBindings turn false
 * after the first pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ItemHolderLoadingBindingImpl extends ItemHolderLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no id views. Only the root is mapped.
        sViewsWithIds = null;
    }

    private final FrameLayout container;
    
    /**
     * All bits set at first, so hasPendingBindings() reports work before invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public ItemHolderLoadingBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        // One slot, holding just the root FrameLayout.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
    }

    private ItemHolderLoadingBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        super(bindingComponent, root_, 0
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }


    /**
     * Marks a full refresh under the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is enough, because any non-zero value counts as pending.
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

    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the same lock as invalidateAll, so an
            // invalidation lands either before the read or after the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    

    
}
