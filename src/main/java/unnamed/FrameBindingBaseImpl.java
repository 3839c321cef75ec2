package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBindingBaseImpl extends FrameBindingBase {
    private static final ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, the count of 1 below covers only slot 0, which is cast to the root.
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit, so d() is true until c() resets it to 0.
     */
    private long mDirtyFlags = -1;
    /**
     * Private here because FrameBindingBase exposes no root.
     */
    private final FrameLayout root;

    public FrameBindingBaseImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBindingBaseImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        a(root_);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean d() {
        // Any set bit counts, not just the 0x1 written by markAllDirty.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
