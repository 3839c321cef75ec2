/*
 * Binds a photos layout with two image views and sends taps on them to a handler: the first image
 * to onBackClick, the second to onNextClick. The constructor maps five slots, passes the list and
 * title up to the superclass, keeps the root and both images, then requests a full rebind.
 * setHandler flags the change. executeBindings reads and clears the flags under the lock and
 * installs or removes both listeners at once, reusing one cached listener object each.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class PhotosBindingImpl extends AbstractPhotosBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and list sit in slots 3 and 4; slots 0 to 2 (the root and the two images) are
     * filled by mapBindings without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rv_photos, 4);
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView photoOneView;
    private final ImageView photoTwoView;
    /**
     * Created on the first rebind that has a handler, then kept and rebound on later rebinds.
     */
    private PhotoOneClickListener photoOneClickListener;
    private PhotoTwoClickListener photoTwoClickListener;

    public PhotosBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhotosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (ModTextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoOneView = (ImageView) bindings[1];
        this.photoOneView.setTag(null);
        this.photoTwoView = (ImageView) bindings[2];
        this.photoTwoView.setTag(null);
        setRootTag(root);
        // Requests the initial full rebind; with no handler yet, executeBindings sets both image
        // listeners to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Keeps only the full-rebind bit, so hasPendingBindings() reports pending work until executeBindings() runs.
                mDirtyFlags = 0x2L;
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
    public void setHandler(PhotosFragment Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the variable id handled by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller can tell the variable was not applied.
        if (1 == variableId) {
            setHandler((PhotosFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a handler set during binding raises a fresh bit and
            // gets another pass.
            mDirtyFlags = 0;
        }
        PhotosFragment handler = this.handler;
        PhotoOneClickListener androidViewViewOnClickListenerImplMHandlerOnBackClickAndroidViewViewAndroidViewViewOnClickListener = null;
        PhotoTwoClickListener androidViewViewOnClickListenerImplMHandlerOnNextClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // Example: setHandler(h) sets 0x1, so 0x1 & 0x3 is nonzero and both listeners are bound to
        // h. After invalidateAll, the 0x2 bit takes the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                    // read handler::onBackClick
                if (photoOneClickListener == null) {
                    photoOneClickListener = new PhotoOneClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnBackClickAndroidViewViewAndroidViewViewOnClickListener = photoOneClickListener.setHandler(handler);
                    // read handler::onNextClick
                if (photoTwoClickListener == null) {
                    photoTwoClickListener = new PhotoTwoClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnNextClickAndroidViewViewAndroidViewViewOnClickListener = photoTwoClickListener.setHandler(handler);
            }
        }
        // Both images are updated in one step, so a null handler clears both listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.photoOneView.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnBackClickAndroidViewViewAndroidViewViewOnClickListener);
            this.photoTwoView.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnNextClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist; the superclass got a local field count of 0.
        return false;
    }

    // Listener Stub Implementations
    public static class PhotoOneClickListener implements android.view.View.OnClickListener{
        private PhotosFragment handler;

        public PhotoOneClickListener setHandler(PhotosFragment handler) {
            this.handler = handler;
            // Returns null for a null handler, so executeBindings() installs nothing for it.
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The handler is non-null here, since executeBindings() installs this listener only after a non-null
            // setHandler result.
            this.handler.onBackClick(view);
        }
    }
    public static class PhotoTwoClickListener implements android.view.View.OnClickListener{
        private PhotosFragment handler;

        public PhotoTwoClickListener setHandler(PhotosFragment handler) {
            this.handler = handler;
            // Uses the same null-to-null rule as PhotoOneClickListener.setHandler.
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The handler is non-null here for the same reason as in
            // PhotoOneClickListener.onClick.
            this.handler.onNextClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
