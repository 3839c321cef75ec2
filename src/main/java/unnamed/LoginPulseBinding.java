/*
 * Binds a layout with a FrameLayout root, a pulse loader and two text views, and routes clicks on
 * titleText to a FragmentFeedItemLast model. The constructor collects four views, passes three up,
 * and requests a full rebind. setModel stores the model and raises bit 0x1. executeBindings swaps
 * the flags out, points one reused LoginPulseClickListener at the model and installs it on
 * titleText, so a click calls onMoreClicked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import co.renrara.morkva.R;

public class LoginPulseBinding extends LoginPulseBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 and 3; slot 0 is the root and slot 1 is titleText, which carries the click
     * binding and is located by mapBindings without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.plv_login, 2);
        sViewsWithIds.put(R.id.modTextView, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private LoginPulseClickListener mListener;
    // 0x1: model set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LoginPulseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginPulseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[3]
            , (co.renrara.morkva.utils.customviews.PulseLoadView) bindings[2]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // titleText was assigned by the superclass constructor, so it is usable here.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 alone makes executeBindings rebuild the click
                // listener.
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
    public void setModel(FragmentFeedItemLast model) {
        // Set before the flag so a executeBindings() seeing 0x1 reads this model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks with id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is bound; a value of another type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setModel((FragmentFeedItemLast) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Atomic swap: a concurrent setModel is either handled in this pass or leaves 0x1 set for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentFeedItemLast model = mModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerModel = null;

        // Example: construction gives 0x2 and setModel(m) adds 0x1, giving 0x3, so this block
        // runs; a pass with flags 0 changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null model nothing is built, and the cached listener keeps its earlier
                // model without being installed.
                if (model != null) {
                    androidViewViewOnClickListenerModel = (((mListener == null) ? (mListener = new LoginPulseClickListener()) : mListener).setModel(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value removes any earlier listener, so clearing the model also stops clicks
            // on titleText from reaching a model.
            this.titleText.setOnClickListener(androidViewViewOnClickListenerModel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class LoginPulseClickListener implements android.view.View.OnClickListener{
        private FragmentFeedItemLast mModel;
        public LoginPulseClickListener setModel(FragmentFeedItemLast model) {
            // Null for a null model, so executeBindings() installs nothing.
            mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached through the path set up by executeBindings only after setModel returned this
            // object for a non-null model.
            mModel.onMoreClicked(arg0); 
        }
    }
}
