/*
 * Binds a layout whose only mapped view is its FrameLayout root; it has no variables or observed
 * fields. The public constructor maps the hierarchy into a one-slot array for the private one,
 * which keeps the root, links this binding to it and schedules a first pass. mDirtyFlags is
 * marked, read and zeroed under this object's lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBindingBaseImpl extends FrameBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true until executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout root;

    public FrameBindingBaseImpl(DataBindingComponent bindingComponent, View root) {
        // A one-slot array: index 0 is the root, cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBindingBaseImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root_);
        // Called last, once root is set; it replaces the -1 start value with 0x1.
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
