package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import co.renrara.morkva.utils.customviews.ModTextView;

/**
 * Holds the email field and the submit text. The view model can only be supplied through
 * setViewModel.
 */
public abstract class EmailFieldBinding extends ViewDataBinding {
    protected EmailViewModel viewModel;
    public final android.widget.EditText emailField;
    public final ModTextView submitText;

    protected EmailFieldBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.EditText emailField,
        ModTextView submitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailField = emailField;
        this.submitText = submitText;
    }
    public abstract void setViewModel(EmailViewModel viewModel);

}
