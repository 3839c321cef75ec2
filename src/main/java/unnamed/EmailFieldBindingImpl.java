/*
 * Binds an email form to a MissingEmailFragment so that a click on the next button calls
 * onNextClick. setViewModel() and invalidateAll() set bits in mDirtyFlags and request a rebind.
 * executeBindings() takes and clears the bits under the lock and attaches one reused listener
 * aimed at the current model, or removes the handler when the model is null. The email field is
 * referenced but never bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class EmailFieldBindingImpl extends EmailFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * email_etxt fills slot 2 of the three-slot array, which becomes emailEtxt. Slot 1, the next
     * button, is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_etxt, 2);
    }
    // listeners
    private EmailClickListener clickListener;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public EmailFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmailFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (ModTextView) bindings[1]
            );
        // Only views located by tag have their markers cleared. emailEtxt was found by id and
        // keeps its tag.
        this.fragmentMissingEmailNextBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 still passes the 0x3
            // mask in executeBindings().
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
    public void setViewModel(MissingEmailFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so both reasons for a rebind survive until
            // executeBindings().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable. Other ids return false and leave the model untouched.
        if (1 == variableId) {
            setViewModel((MissingEmailFragment) variable);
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
            // Zeroing inside the lock means a setter running during this pass sets bits for the
            // next one.
            mDirtyFlags = 0;
        }
        final MissingEmailFragment viewModel = this.viewModel;
        unnamed.EmailFieldBindingImpl.EmailClickListener viewModelOnNextClickAndroidViewViewOnClickListener = null;

        long dirtyInflatedFlags = dirtyFlags & 0x3L;
        // Example: setViewModel(m) leaves 0x1, and 0x1 & 0x3 = 0x1, so the listener is created
        // once and pointed at m. Later passes reuse the same instance.
        if (dirtyInflatedFlags != 0 && viewModel != null) {
            if (clickListener == null) {
                clickListener = new unnamed.EmailFieldBindingImpl.EmailClickListener();
            }
            viewModelOnNextClickAndroidViewViewOnClickListener = clickListener.withModel(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.fragmentMissingEmailNextBtn.setOnClickListener(viewModelOnNextClickAndroidViewViewOnClickListener);
        }
    }
    public static class EmailClickListener implements View.OnClickListener{
        private MissingEmailFragment viewModel;
        public EmailClickListener withModel(MissingEmailFragment value) {
            this.viewModel = value;
            // Null in, null out, so a missing model clears the button's handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here. executeBindings() attaches this only after a non-null model was set.
            this.viewModel.onNextClick(arg0);
        }
    }
}
