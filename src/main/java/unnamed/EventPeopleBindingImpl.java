/*
 * Binds the item_event_people layout on a RelativeLayout root. mapBindings fills four slots, with
 * slot 0 holding the root and slots 1 to 3 holding the ids in sViewsWithIds. The private
 * constructor hands these to the base, and invalidateAll() requests a rebind. Because the layout
 * has no variables, the rebind's executeBindings() just takes and clears the dirty flags.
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
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class EventPeopleBindingImpl extends EventPeopleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root occupies slot 0, so the three ids take slots 1 to 3 and mapBindings is asked
        // for four.
        sViewsWithIds.put(R.id.riv_ava, 1);
        sViewsWithIds.put(R.id.iv_like, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    private final RelativeLayout container;
    
    /**
     * All bits set at first, so hasPendingBindings() reports work before invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public EventPeopleBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, sIncludes, sViewsWithIds));
    }

    private EventPeopleBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        // Slot 2 (iv_like) becomes icon, slot 1 (riv_ava) becomes avatar and slot 3 (tv_name)
        // becomes nameView.
        super(bindingComponent, root_, 0
            , (ImageView) bindings[2]
            , (RoundedImageView) bindings[1]
            , (ModTextView) bindings[3]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock keeps this in step with invalidateAll(), which sets
        // the flag under the same lock.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    

    
}
