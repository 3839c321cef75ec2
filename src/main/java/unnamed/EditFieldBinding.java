/*
 * Holds final references to a date EditText and a next button, plus the MissingAgeFragment model.
 * EditFieldBindingImpl supplies the views and implements setViewModel, which wires the click
 * handlers of both views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class EditFieldBinding extends ViewDataBinding {
    protected MissingAgeFragment viewModel;
    public final android.widget.EditText etDate;
    public final ModTextView fragmentMissingAgeNextBtn;

    protected EditFieldBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.EditText etDate,
        ModTextView fragmentMissingAgeNextBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etDate = etDate;
        this.fragmentMissingAgeNextBtn = fragmentMissingAgeNextBtn;
    }
    /**
     * Passing null detaches both click handlers on the next binding pass.
     */
    public abstract void setViewModel(MissingAgeFragment viewModel);

}
