/*
 * Binds a layout with a RelativeLayout root and a single FrameLayout, and passes the frame to
 * FeedBaseBinding for callers to fill. mapBindings puts the root in slot 0 and the frame in slot
 * 1, as sViewsWithIds directs. There are no variables or observed fields, so each rebind only
 * clears the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import co.renrara.morkva.R;

public class FeedBinding extends FeedBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array of two that mapBindings returns; the root takes slot
     * 0 and needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_container, 1);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Every bit is set at the start, so hasPendingBindings is true until the first
     * executeBindings, even before invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused and the value is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The swap-and-clear is the whole effect: no view reads the flags, but clearing them lets
        // hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
