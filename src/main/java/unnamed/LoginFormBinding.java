/*
 * Binds a layout with a video, a tab row, content and other rows, a pulse loader and a privacy
 * text, and routes clicks on the llOther row to a FacebookLoginFragment model. The constructor
 * collects eight views, passes seven up, and requests a full rebind. setModel stores the model and
 * raises bit 0x1. executeBindings swaps the flags out, points a single reused
 * LoginFormClickListener at the model and sets it on llOther, so a click calls the model's
 * handler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import co.renrara.morkva.R;

public class LoginFormBinding extends LoginFormBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 7; slot 0 is the root and slot 1 is llOther, which carries the click
     * binding and is located by mapBindings without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_video, 2);
        sViewsWithIds.put(R.id.v_video_layout, 3);
        sViewsWithIds.put(R.id.fb_tab, 4);
        sViewsWithIds.put(R.id.tv_privacy_policy, 5);
        sViewsWithIds.put(R.id.plv_login, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private LoginFormClickListener mListener;
    // 0x1: model set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (co.renrara.morkva.utils.customviews.MyVideoView) bindings[2]
            , (co.renrara.morkva.utils.customviews.PulseLoadView) bindings[6]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // llOther was already assigned by the superclass constructor, so this can run before
        // mboundView0 is set.
        this.llOther.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 alone passes the 0x3 test in executeBindings, so
                // the listener is recomputed.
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
    public void setModel(FacebookLoginFragment model) {
        // Set before the flag so a executeBindings() that observes 0x1 also reads this model.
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
            setModel((FacebookLoginFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Atomic swap: a concurrent setModel either lands before it and is handled here, or after
        // it and raises 0x1 for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FacebookLoginFragment model = mModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerModel = null;

        // Example: construction gives 0x2 and setModel(m) ORs in 0x1, giving 0x3, so this block
        // runs; a pass with flags 0 leaves llOther's listener untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the local stays null; the cached listener keeps its old model
                // but is not installed.
                if (model != null) {
                    androidViewViewOnClickListenerModel = (((mListener == null) ? (mListener = new LoginFormClickListener()) : mListener).setModel(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value removes any earlier listener, so clearing the model also stops clicks
            // on llOther from reaching a model.
            this.llOther.setOnClickListener(androidViewViewOnClickListenerModel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class LoginFormClickListener implements android.view.View.OnClickListener{
        private FacebookLoginFragment mModel;
        public LoginFormClickListener setModel(FacebookLoginFragment model) {
            // Returns null for a null model so executeBindings() installs nothing.
            mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached through the path set up by executeBindings only after setModel returned this
            // object for a non-null model.
            mModel.onFacebookClick(arg0); 
        }
    }
}
