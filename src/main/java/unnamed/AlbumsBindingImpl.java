/*
 * Binds an albums layout to an AlbumsFragment, wiring two image views to the fragment's click
 * methods. The views are found by slot index when the binding is built. Setting the fragment ORs a
 * change bit into dirtyFlags and requests a rebind. executeBindings later takes and clears the
 * flags under the object's lock and, if either bit is set, points the click listeners at the
 * current fragment. Each listener object is created once and then reused, with setValue swapping
 * in the fragment it calls.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;

public class AlbumsBindingImpl extends AlbumsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Maps the list's view id to slot 3 of the bindings array; slots 0 to 2 are not listed
        // here, so mapBindings fills them from the layout's binding tags.
        viewsWithIds.put(R.id.rv_albums, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView firstImage;
    private final android.widget.ImageView secondImage;
    /**
     * Created on the first pass that has a fragment and kept afterwards; later passes only change
     * the fragment it forwards to.
     */
    private AlbumsFirstClickListener firstClickListener;
    private AlbumsSecondClickListener secondClickListener;

    // General variables
    // 0x1: albums changed, 0x2: everything invalidated
    private long dirtyFlags = -1;
    public AlbumsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 4 must be one more than the highest slot index used, 3, or the array
        // could not hold every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private AlbumsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag that mapBindings read to place this view in its slot.
        this.rootLayout.setTag(null);
        this.firstImage = (android.widget.ImageView) bindings[1];
        this.firstImage.setTag(null);
        this.secondImage = (android.widget.ImageView) bindings[2];
        this.secondImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with just the full-invalidate bit 0x2 and schedules
        // the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a pending fragment change or a full invalidate, means
            // executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlbums(AlbumsFragment albums) {
        this.albums = albums;
        synchronized(this) {
            // OR keeps a pending full invalidate: a fresh binding holds 0x2, so setting the
            // fragment before the first pass leaves 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false so the caller learns this
        // binding has no such variable.
        if (1 == variableId) {
            setAlbums((AlbumsFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlbumsFragment albums = this.albums;
        AlbumsSecondClickListener albumsOnBackClickAndroidViewViewOnClickListener = null;
        AlbumsFirstClickListener albumsOnNextClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits, so flags of 0x1, 0x2 or 0x3 all rebuild the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null fragment both listeners stay null, and the calls below then remove
                // any listener set earlier.
                if (albums != null) {
                    // read albums::onNextClick
                    albumsOnNextClickAndroidViewViewOnClickListener = (((firstClickListener == null) ? (firstClickListener = new AlbumsFirstClickListener()) : firstClickListener).setValue(albums));
                    // read albums::onBackClick
                    albumsOnBackClickAndroidViewViewOnClickListener = (((secondClickListener == null) ? (secondClickListener = new AlbumsSecondClickListener()) : secondClickListener).setValue(albums));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // firstImage gets the listener that calls onBackClick, and secondImage gets the one
            // that calls onNextClick.
            this.firstImage.setOnClickListener(albumsOnBackClickAndroidViewViewOnClickListener);
            this.secondImage.setOnClickListener(albumsOnNextClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AlbumsFirstClickListener implements android.view.View.OnClickListener{
        private AlbumsFragment value;
        public AlbumsFirstClickListener setValue(AlbumsFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the result go straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNextClick(view); 
        }
    }
    public static class AlbumsSecondClickListener implements android.view.View.OnClickListener{
        private AlbumsFragment value;
        public AlbumsSecondClickListener setValue(AlbumsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBackClick(view); 
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no field change ever
        // asks for a rebind.
        return false;
    }
}
