package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public class ItemMessagePartnerBindingImpl extends ItemMessagePartnerBinding {
    private static final ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four ids use slots 1 to 4, and slot 0 is kept for the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_first, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_message, 3);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 4);
    }

    /**
     * -1 sets every bit, so d() is true until c() resets it.
     */
    private long mDirtyFlags = -1;
    /**
     * Private because the base class declares no root.
     */
    private final RelativeLayout root;

    public ItemMessagePartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots are the root plus four ids. A new id needs slot 5, a count of 6 and another
        // cast.
        this(bindingComponent, root, a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessagePartnerBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ModTextView) bindings[3]
                , (ModTextView) bindings[4]
        );
        // The RelativeLayout root is read from slot 0 after super(), which takes only the four
        // named views.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        a(root_);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 0x2, as in ItemMessageMyBindingImpl. d() tests for any nonzero value, so the
            // chosen bit does not change its result.
            mDirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    public boolean d() {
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
