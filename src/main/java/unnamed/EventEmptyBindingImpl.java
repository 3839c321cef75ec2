/*
 * Binds the item_event_empty layout. mapBindings is asked for a single slot, the LinearLayout
 * root, since no child views carry ids. The constructor then clears the root tag, links the root
 * to this binding and schedules a rebind, and executeBindings() only clears the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class EventEmptyBindingImpl extends EventEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No child ids are mapped, so mapBindings fills only slot 0.
        sViewsWithIds = null;
    }

    private final LinearLayout container;
    
    /**
     * Starts with all bits set, so hasPendingBindings() is true until the first executeBindings()
     * zeroes it.
     */
    private long mDirtyFlags = -1L;

    public EventEmptyBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
    }

    private EventEmptyBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        super(bindingComponent, root_, 0
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }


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
     * No variables exist, so every id returns false.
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
