/*
 * Binds the item_gallery_photo layout on a RelativeLayout root. mapBindings fills three slots: the
 * root at 0, riv_image at 1 and iv_checked at 2. The private constructor gives slot 2 to checkIcon
 * and slot 1 to avatar, and invalidateAll() requests a rebind. No variables or observed fields
 * exist, so executeBindings() only clears the flags that hasPendingBindings() reads.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class GalleryPhotoBindingImpl extends GalleryPhotoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_image, 1);
        sViewsWithIds.put(R.id.iv_checked, 2);
    }

    private final RelativeLayout container;
    
    /**
     * All bits set at first, so hasPendingBindings() reports work before invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public GalleryPhotoBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
    }

    private GalleryPhotoBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        super(bindingComponent, root_, 0
            , (ImageView) bindings[2]
            , (RoundedImageView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        // Clears the tag used to locate the root, then ties this binding to it with setRootTag().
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


    /**
     * No observable fields are registered, since the base got localFieldCount 0, so no change is
     * ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    /**
     * Every variable id is rejected with false.
     */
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
