/*
 * Binds a date field and a next button to a MissingAgeFragment: a click on the field calls
 * showDatePicker and a click on the button calls onNextClick. setViewModel() and invalidateAll()
 * set bits in mDirtyFlags and request a rebind. executeBindings() takes and clears those bits
 * under the lock. It then points two reused listener objects at the current model and attaches
 * them, or clears both handlers when the model is null.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.utils.customviews.ModTextView;

public class EditFieldBindingImpl extends EditFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds is null, so no view is found by id. All three slots from mapBindings come from
     * layout tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // listeners
    private FormSecondaryClickListener secondaryClickListener;
    private FormPrimaryClickListener primaryClickListener;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate. The initial -1 keeps
     * hasPendingBindings() true until invalidateAll() runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public EditFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (ModTextView) bindings[2]
            );
        this.etDate.setTag(null);
        this.fragmentMissingAgeNextBtn.setTag(null);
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
    public void setViewModel(MissingAgeFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any 0x2 already pending, so a new model never hides a full invalidate.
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
        // Only id 1 is accepted and routed to setViewModel. The cast throws ClassCastException for
        // any other type.
        if (1 == variableId) {
            setViewModel((MissingAgeFragment) variable);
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
            mDirtyFlags = 0;
        }
        final MissingAgeFragment viewModel = this.viewModel;
        unnamed.EditFieldBindingImpl.FormSecondaryClickListener viewModelOnNextClickAndroidViewViewOnClickListener = null;
        unnamed.EditFieldBindingImpl.FormPrimaryClickListener viewModelShowDatePickerAndroidViewViewOnClickListener = null;

        long dirtyInflatedFlags = dirtyFlags & 0x3L;
        // Both listeners are built only when a bit in 0x3 is set and a model exists. Example:
        // after invalidateAll() the bits are 0x2, and 0x2 & 0x3 = 0x2, so with a model present
        // both listeners are pointed at it.
        if (dirtyInflatedFlags != 0 && viewModel != null) {
            if (secondaryClickListener == null) {
                secondaryClickListener = new unnamed.EditFieldBindingImpl.FormSecondaryClickListener();
            }
            viewModelOnNextClickAndroidViewViewOnClickListener = secondaryClickListener.withModel(viewModel);
            if (primaryClickListener == null) {
                primaryClickListener = new unnamed.EditFieldBindingImpl.FormPrimaryClickListener();
            }
            viewModelShowDatePickerAndroidViewViewOnClickListener = primaryClickListener.withModel(viewModel);
        }
        // This runs whenever a bit is set, even with a null model. In that case both views get a
        // null listener and lose their handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.etDate.setOnClickListener(viewModelShowDatePickerAndroidViewViewOnClickListener);
            this.fragmentMissingAgeNextBtn.setOnClickListener(viewModelOnNextClickAndroidViewViewOnClickListener);
        }
    }
    public static class FormSecondaryClickListener implements View.OnClickListener{
        private MissingAgeFragment viewModel;
        public FormSecondaryClickListener withModel(MissingAgeFragment value) {
            this.viewModel = value;
            // A null model yields null, which setOnClickListener treats as removing the handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check here: executeBindings() attaches this only after withModel received a
            // non-null model.
            this.viewModel.onNextClick(arg0);
        }
    }
    public static class FormPrimaryClickListener implements View.OnClickListener{
        private MissingAgeFragment viewModel;
        public FormPrimaryClickListener withModel(MissingAgeFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.showDatePicker(arg0);
        }
    }
}
