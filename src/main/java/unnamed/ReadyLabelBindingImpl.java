/*
 * Binds a layout whose views carry no binding expressions. The constructor maps the view tree
 * once, fills the typed fields and marks the binding dirty. executeBindings then only clears the
 * flag. setVariable and onFieldChange return false for any input.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class ReadyLabelBindingImpl extends ReadyLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id names a slot in the bindings array. The root view always takes slot 0, so these
        // ids use slots 1 to 4.
        sViewsWithIds.put(R.id.iv_bubble, 1);
        sViewsWithIds.put(R.id.tv_ready_label_title, 2);
        sViewsWithIds.put(R.id.tv_ready_label_descr, 3);
        sViewsWithIds.put(R.id.fl_record, 4);
    }
    /**
     * -1 sets every bit, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;


    public ReadyLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root view plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReadyLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Slot 4 is fl_record, 1 is iv_bubble, 0 is the root layout, 3 is the
        // description and 2 is the title.
        super(bindingComponent, root, 0
            , (ModTextView) bindings[4]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ModTextView) bindings[3]
            , (ModTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding pending; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With no expressions to apply, the read flags go unused; only the reset to 0 matters.
            // Worked example: -1 at construction becomes 0 here, so hasPendingBindings turns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
