package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class FilterBindingImpl extends FilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_filter takes slot 1. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_filter, 1);
    }

    private final RelativeLayout container;
    
    /**
     * All bits set at first, so d() reports work before j().
     */
    private long mDirtyFlags = -1L;

    public FilterBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        // Two slots: the root plus one id view.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds));
    }

    private FilterBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        super(bindingComponent, root_, 0
            , (ModTextView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        a(root_);
        j();
    }


    /**
     * Marks a full refresh under the lock.
     */
    public void j() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }

    @Override
    public boolean d() {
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
    public void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    

    
}
