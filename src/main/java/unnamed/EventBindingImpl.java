/*
 * Binds the item_event layout, whose root is a CardView. mapBindings gathers eight slots, with
 * slot 0 holding the root and slots 1 to 7 holding the ids in sViewsWithIds. The private
 * constructor assigns them to the base fields, and invalidateAll() requests the first rebind. With
 * nothing to bind, executeBindings() only resets the flags that hasPendingBindings() reports on.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class EventBindingImpl extends EventBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes here must agree with the casts in the private constructor, which read the same
        // slots.
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
        sViewsWithIds.put(R.id.vs_date, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tv_people, 7);
    }

    private final CardView container;
    
    /**
     * All bits set at first, so hasPendingBindings() reports work before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public EventBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds));
    }

    private EventBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        // Slots are passed in the base's parameter order: dateView gets slot 6 (tv_address),
        // timeView slot 3 (tv_date), titleView slot 7 (tv_people), addressView slot 4 (tv_time)
        // and peopleView slot 5 (tv_title).
        super(bindingComponent, root_, 0
            , (RoundedImageView) bindings[1]
            , (ModTextView) bindings[6]
            , (ModTextView) bindings[3]
            , (ModTextView) bindings[7]
            , (ModTextView) bindings[4]
            , (ModTextView) bindings[5]
            , (ViewSwitcher) bindings[2]
            );
        this.container = (CardView) bindings[0];
        // Drops the tag mapBindings used to find the root, and setRootTag() then ties this binding
        // to the root view instead.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    

    
}
