/*
 * Binds a picker layout to an AvatarPickerFragment. The binding makes three option rows and a
 * thumbnail image call four of the fragment's click methods. The constructor maps 13 slots: the
 * indicators, labels, top bar and thumbnail view go to the superclass by id, and the root, options
 * and thumbnail image come from binding tags. setHandler sets a change bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock and attaches four reused listeners, or
 * removes them if the handler is null.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;

public class GalleryPickerBinding extends GalleryPickerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 5 to 12 are found by id; slots 0 to 4 are absent here and come from the layout's
        // binding tags.
        viewsWithIds.put(R.id.iv_thumbnail, 5);
        viewsWithIds.put(R.id.ll_top_bar, 6);
        viewsWithIds.put(R.id.tv_label_one, 7);
        viewsWithIds.put(R.id.indicator_klip_preview, 8);
        viewsWithIds.put(R.id.tv_label_two, 9);
        viewsWithIds.put(R.id.indicator_camera, 10);
        viewsWithIds.put(R.id.tv_label_three, 11);
        viewsWithIds.put(R.id.indicator_gallery, 12);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout cameraOption;
    private final android.widget.RelativeLayout klipOption;
    private final android.widget.RelativeLayout galleryOption;
    /**
     * Slot 4 holds this clickable image, separate from the superclass's thumbnail view in slot 5.
     */
    private final android.widget.ImageView thumbnailImage;
    /**
     * The four listener fields start null and are each created on the first pass that has a
     * handler, then reused.
     */
    private GalleryClickListener galleryClickListener;
    private KlipClickListener klipClickListener;
    private CameraClickListener cameraClickListener;
    private ThumbnailClickListener thumbnailClickListener;

    // General variables
    // 0x1: handler changed, 0x2: everything invalidated
    private long dirtyFlags = -1;
    public GalleryPickerBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 13 is one more than the highest index in the id table, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    private GalleryPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[7]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[11]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cameraOption = (android.widget.RelativeLayout) bindings[1];
        this.cameraOption.setTag(null);
        this.klipOption = (android.widget.RelativeLayout) bindings[2];
        this.klipOption.setTag(null);
        this.galleryOption = (android.widget.RelativeLayout) bindings[3];
        this.galleryOption.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[4];
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidate bit 0x2, so the first pass wires all four listeners.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(AvatarPickerFragment handler) {
        this.handler = handler;
        synchronized(this) {
            // Example: a fresh binding has 0x2; setting the handler before the first pass leaves
            // 0x3, and both bits are cleared together in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the only one this binding accepts.
        if (1 == variableId) {
            setHandler((AvatarPickerFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a handler set during this pass marks fresh bits
            // instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AvatarPickerFragment handler = this.handler;
        CameraClickListener handlerOnPreviewClickListener = null;
        GalleryClickListener handlerOnCameraClickListener = null;
        KlipClickListener handlerOnGalleryClickListener = null;
        ThumbnailClickListener handlerOnContinueClickListener = null;

        // Any bit in mask 0x3 rebuilds all four listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves all four listeners null, and the calls below then clear
                // the views' listeners.
                if (handler != null) {
                    // read handler::onCameraClick
                    handlerOnCameraClickListener = (((galleryClickListener == null) ? (galleryClickListener = new GalleryClickListener()) : galleryClickListener).setValue(handler));
                    // read handler::onGalleryClick
                    handlerOnGalleryClickListener = (((klipClickListener == null) ? (klipClickListener = new KlipClickListener()) : klipClickListener).setValue(handler));
                    // read handler::onPreviewClick
                    handlerOnPreviewClickListener = (((cameraClickListener == null) ? (cameraClickListener = new CameraClickListener()) : cameraClickListener).setValue(handler));
                    // read handler::onContinueClick
                    handlerOnContinueClickListener = (((thumbnailClickListener == null) ? (thumbnailClickListener = new ThumbnailClickListener()) : thumbnailClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // cameraOption calls onPreviewClick, klipOption calls onCameraClick, galleryOption
            // calls onGalleryClick, and thumbnailImage calls onContinueClick.
            this.cameraOption.setOnClickListener(handlerOnPreviewClickListener);
            this.klipOption.setOnClickListener(handlerOnCameraClickListener);
            this.galleryOption.setOnClickListener(handlerOnGalleryClickListener);
            this.thumbnailImage.setOnClickListener(handlerOnContinueClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ThumbnailClickListener implements android.view.View.OnClickListener{
        private AvatarPickerFragment value;
        public ThumbnailClickListener setValue(AvatarPickerFragment value) {
            this.value = value;
            // A null fragment yields a null listener, so nothing is attached for it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onContinueClick(view); 
        }
    }
    public static class CameraClickListener implements android.view.View.OnClickListener{
        private AvatarPickerFragment value;
        public CameraClickListener setValue(AvatarPickerFragment value) {
            this.value = value;
            // Returns itself only when a fragment is present, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPreviewClick(view); 
        }
    }
    public static class KlipClickListener implements android.view.View.OnClickListener{
        private AvatarPickerFragment value;
        public KlipClickListener setValue(AvatarPickerFragment value) {
            this.value = value;
            // Same null rule: without a fragment, the caller receives null and clears the view's
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onGalleryClick(view); 
        }
    }
    public static class GalleryClickListener implements android.view.View.OnClickListener{
        private AvatarPickerFragment value;
        public GalleryClickListener setValue(AvatarPickerFragment value) {
            this.value = value;
            // Null in, null out, so a missing handler detaches the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCameraClick(view); 
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never triggers a rebind.
        return false;
    }
}
