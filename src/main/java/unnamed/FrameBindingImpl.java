package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class FrameBindingImpl extends FrameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. The only slot is the root.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so d() reports pending work until c() first runs.
     */
    private long mDirtyFlags = -1L;

    public FrameBindingImpl(BindingComponent bindingComponent, View root) {
        // One slot, index 0, holding the frame layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.frameLayout.setTag(null);
        a(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // 0x1 is the only flag. c() has nothing to bind and just clears it.
            mDirtyFlags = 0x1L;
        }
        f();
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        return false;
    }
    @Override
    public void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
