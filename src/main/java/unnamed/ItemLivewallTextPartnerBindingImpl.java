/*
 * Concrete binding for item_livewall_text_partner, mirroring ItemLivewallTextMyBindingImpl: four
 * slots from mapBindings give the RelativeLayout root, held privately, and the background and two
 * text views for the base. It declares no variables and observes nothing, so its behaviour is only
 * the dirty-flag cycle: invalidateAll() marks and requests a rebind, hasPendingBindings() reports
 * a nonzero mark, and executeBindings() zeroes it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public class ItemLivewallTextPartnerBindingImpl extends ItemLivewallTextPartnerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_bg, tv_message and tv_time take slots 1, 2 and 3.
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_message, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 3);
    }

    /**
     * -1 has all bits set, so hasPendingBindings() is true until executeBindings() zeroes it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout root;

    public ItemLivewallTextPartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, index 0 being the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLivewallTextPartnerBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Zero observed fields, matching onFieldChange() returning false.
        super(bindingComponent, root_, 0
                , (LinearLayout) bindings[1]
                , (ModTextView) bindings[2]
                , (ModTextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root_);
        // Last step, so a rebind is requested only after every field is assigned; mDirtyFlags
        // becomes 0x1.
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
        // Every variable id is refused.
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
