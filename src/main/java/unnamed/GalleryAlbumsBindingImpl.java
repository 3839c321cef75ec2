/*
 * Binds the item_gallery_albums layout on a LinearLayout root. mapBindings fills four slots, with
 * the root at 0 and the ids in sViewsWithIds at 1 to 3. The private constructor passes them to the
 * base, and invalidateAll() schedules a rebind. Because the layout binds no data,
 * executeBindings() then only clears the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class GalleryAlbumsBindingImpl extends GalleryAlbumsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
    }

    private final LinearLayout container;
    
    /**
     * All bits set at first, so hasPendingBindings() reports work before invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public GalleryAlbumsBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, sIncludes, sViewsWithIds));
    }

    private GalleryAlbumsBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        // Slots follow the base's parameter order: titleView receives slot 3 (tv_count) and
        // countView receives slot 2 (tv_title).
        super(bindingComponent, root_, 0
            , (RoundedImageView) bindings[1]
            , (ModTextView) bindings[3]
            , (ModTextView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        // Removes the tag that marked the root for slot 0, then setRootTag() stores this binding
        // on the root.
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
        // Taking and zeroing the flags under the lock makes hasPendingBindings() return false
        // until invalidateAll() runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    

    
}
