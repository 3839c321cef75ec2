/*
 * Holds final references to an email EditText and a next button, plus the MissingEmailFragment
 * model. EmailFieldBindingImpl supplies the views and implements setViewModel, which wires the
 * button's click handler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class EmailFieldBinding extends ViewDataBinding {
    protected MissingEmailFragment viewModel;
    public final android.widget.EditText emailEtxt;
    public final ModTextView fragmentMissingEmailNextBtn;

    protected EmailFieldBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.EditText emailEtxt,
        ModTextView fragmentMissingEmailNextBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEtxt = emailEtxt;
        this.fragmentMissingEmailNextBtn = fragmentMissingEmailNextBtn;
    }
    /**
     * Only the next button reacts to the model; the email field gets no listener from it.
     */
    public abstract void setViewModel(MissingEmailFragment viewModel);

}
