/*
 * Binds a loader layout made of a RelativeLayout root holding a PulseLoadView, with no variables
 * or listeners. The constructor maps both views, clears the root's tag, marks the binding dirty
 * and requests a rebind. executeBindings() only clears the flag, so the binding just exposes the
 * views and tracks whether a pass is pending.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;

public class PulseLoaderBindingImpl extends PulseLoaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The loader id fills slot 1. The root in slot 0 is found by its layout tag, which is why only
     * the root's tag is cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before anything has been bound.
     */
    private long mDirtyFlags = -1L;

    public PulseLoaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PulseLoaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.renrara.morkva.utils.customviews.PulseLoadView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. This binding has no variables, so executeBindings() only reads and clears
            // it.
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
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        // The local field count is 0, so no observable change is ever reported.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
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
}
