package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import co.renrara.morkva.utils.customviews.ModTextView;

/**
 * Holds the input field and the action text. The view model can only be supplied through
 * setViewModel.
 */
public abstract class EditFieldBinding extends ViewDataBinding {
    protected EditFormViewModel viewModel;
    public final android.widget.EditText inputField;
    public final ModTextView actionText;

    protected EditFieldBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.EditText inputField,
        ModTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.actionText = actionText;
    }
    public abstract void setViewModel(EditFormViewModel viewModel);

}
