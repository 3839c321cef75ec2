/*
 * Binds a layout with a camera surface, counter, progress circle and overlay images, and routes
 * clicks on one ImageView to a FreestyleFragment model. The constructor collects nine views into a
 * slot array, passes eight of them up, and requests a full rebind. setModel stores the model and
 * raises bit 0x1. executeBindings then swaps the flags out, points a single reused
 * CameraClickListener at the model and sets it on that ImageView, so a click calls the model's
 * onContinueClick.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import co.renrara.morkva.R;

public class CameraBaseBindingImpl extends CameraBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 8 only; slot 0 is the root and slot 1 is the clickable ImageView, which
     * mapBindings locates without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraSurface, 2);
        sViewsWithIds.put(R.id.iv_faceframe, 3);
        sViewsWithIds.put(R.id.fl_counter, 4);
        sViewsWithIds.put(R.id.counter_view, 5);
        sViewsWithIds.put(R.id.iv_rec, 6);
        sViewsWithIds.put(R.id.circle_progress, 7);
        sViewsWithIds.put(R.id.ll_top_bar, 8);
    }
    // views
    private final android.widget.ImageView mboundView1;
    // listeners
    private CameraClickListener mListener;
    // 0x1: model set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public CameraBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CameraBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.renrara.morkva.utils.customviews.MyCameraView) bindings[2]
            , (co.renrara.morkva.utils.customviews.circle.Circle) bindings[7]
            , (co.renrara.morkva.utils.customviews.CounterView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Slot 1 is not exposed by the superclass; it is kept here only so executeBindings can set
        // its click listener.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 on its own passes the 0x3 test in
                // executeBindings, so the listener is recomputed from the current model.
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
    public void setModel(FreestyleFragment model) {
        // Set before the flag so a executeBindings() seeing 0x1 reads this model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; a value that is not a FreestyleFragment makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setModel((FreestyleFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped atomically, so a setModel on another thread lands either before
        // the swap and is handled in this pass, or after it and raises a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerModel = null;
        FreestyleFragment model = mModel;

        // Example: after construction and setModel(m) the flags are 0x2 | 0x1 = 0x3, so this block
        // runs; a later pass with flags 0 skips both blocks and leaves the view's listener as it
        // is.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the local stays null, and the cached listener keeps its old
                // model but is not installed below.
                if (model != null) {
                    androidViewViewOnClickListenerModel = (((mListener == null) ? (mListener = new CameraClickListener()) : mListener).setModel(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value removes any earlier listener, so clearing the model also stops
            // forwarding clicks from this view.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerModel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class CameraClickListener implements android.view.View.OnClickListener{
        private FreestyleFragment mModel;
        public CameraClickListener setModel(FreestyleFragment model) {
            // Null for a null model, so executeBindings() installs nothing.
            mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // When this runs through the path set up by executeBindings, mModel is non-null,
            // because that path installs the listener only after setModel returned it for a
            // non-null model.
            mModel.onContinueClick(arg0); 
        }
    }
}
