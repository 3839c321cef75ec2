/*
 * Binds the item_dialog_with_messages layout. mapBindings fills an eight-slot array, with slot 0
 * holding the RelativeLayout root and slots 1 to 7 holding the views listed in sViewsWithIds. The
 * private constructor passes those slots to the base fields, and invalidateAll() then marks the
 * binding dirty and requests a rebind. With no variables or observed fields, executeBindings()
 * only clears the flags that hasPendingBindings() checks.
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

public class DialogWithMessagesBindingImpl extends DialogWithMessagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot index, and the constructor's casts read these same indexes, so
        // changing one means changing the matching cast.
        sViewsWithIds.put(R.id.dialogProfileImage, 1);
        sViewsWithIds.put(R.id.iv_online, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_new_label, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_indicator, 6);
        sViewsWithIds.put(R.id.tv_message, 7);
    }

    private final RelativeLayout container;
    
    /**
     * All bits set at first, so hasPendingBindings() reports work before the first refresh.
     */
    private long mDirtyFlags = -1L;

    public DialogWithMessagesBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds));
    }

    private DialogWithMessagesBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        // Slots go to the base in its parameter order, not in numeric order. For example, nameView
        // receives slot 3, the tv_date view, and countView receives slot 5, the tv_name view.
        super(bindingComponent, root_, 0
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ModTextView) bindings[3]
            , (ModTextView) bindings[6]
            , (ModTextView) bindings[7]
            , (ModTextView) bindings[5]
            , (ModTextView) bindings[4]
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
        // Copies and zeroes the flags inside the lock, so a concurrent invalidateAll() either
        // lands before and is consumed, or lands after and stays pending.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    

    
}
