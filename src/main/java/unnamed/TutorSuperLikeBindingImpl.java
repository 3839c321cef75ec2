/*
 * Binds a super-like layout with no binding expressions. The constructor maps the view tree once,
 * assigns the typed fields through the superclass and marks the binding dirty. executeBindings
 * only clears the flag. setVariable and onFieldChange return false for any input.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class TutorSuperLikeBindingImpl extends TutorSuperLikeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root view takes slot 0 in the bindings array, so these four ids fill slots 1 to 4.
        sViewsWithIds.put(R.id.iv_bubble, 1);
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.iv_tutor_super_like, 3);
        sViewsWithIds.put(R.id.fl_record, 4);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;


    public TutorSuperLikeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root view plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TutorSuperLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Slot 4 is fl_record, 1 is iv_bubble, 3 is the super-like image, 2 is
        // the container and 0 is the root layout.
        super(bindingComponent, root, 0
            , (ModTextView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding pending, and requestRebind schedules
                // executeBindings to clear it.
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
            // The copied flags are never read, since no expressions exist. Worked example: -1
            // becomes 0, after which hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
