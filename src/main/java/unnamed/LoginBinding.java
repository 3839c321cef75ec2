/*
 * Binds a layout with a video view, an image, a tab row and a text view, and routes clicks on that
 * text view to an ExplanationFragment model. The constructor collects five views, passes four up,
 * and requests a full rebind. setModel stores the model and raises bit 0x1. executeBindings swaps
 * the flags out, points a single reused LoginClickListener at the model and installs it on
 * loginText, so a click calls onContinueClick.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import co.renrara.morkva.R;

public class LoginBinding extends LoginBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 4; slot 0 is the root and slot 1 is loginText, which has a binding and is
     * located by mapBindings without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_video, 2);
        sViewsWithIds.put(R.id.login_image, 3);
        sViewsWithIds.put(R.id.fb_tab, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private LoginClickListener mListener;
    // 0x1: model set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (co.renrara.morkva.utils.customviews.MyVideoView) bindings[2]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // loginText was assigned by the superclass constructor, so it can already be used here.
        this.loginText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits; 0x2 alone makes executeBindings() rebind the click listener.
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
    public void setModel(ExplanationFragment model) {
        // Assigned before the flag is raised so a executeBindings() that sees 0x1 reads this model.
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
        // Only id 1 is bound; a value that is not an ExplanationFragment makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setModel((ExplanationFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The atomic swap means a setModel racing with this pass is either handled now or leaves
        // 0x1 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExplanationFragment model = mModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerModel = null;

        // Example: construction leaves 0x2 and setModel(m) adds 0x1, giving 0x3; 0x3 & 0x3 is
        // non-zero, so the listener is rebuilt for m.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null model nothing is built; the cached listener keeps its earlier model
                // but is not installed.
                if (model != null) {
                    androidViewViewOnClickListenerModel = (((mListener == null) ? (mListener = new LoginClickListener()) : mListener).setModel(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value removes any earlier listener, so clearing the model also stops clicks
            // on loginText from reaching a model.
            this.loginText.setOnClickListener(androidViewViewOnClickListenerModel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private ExplanationFragment mModel;
        public LoginClickListener setModel(ExplanationFragment model) {
            // Null for a null model, so executeBindings() installs no listener.
            mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached through the path set up by executeBindings only after setModel returned this
            // object for a non-null model.
            mModel.onContinueClick(arg0); 
        }
    }
}
