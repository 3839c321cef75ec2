/*
 * Holds the final reference to the date EditText of a layout with no bound variables.
 * DateInputBindingImpl supplies the view from its mapped bindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class DateInputBinding extends ViewDataBinding {
    public final android.widget.EditText dateField;

    protected DateInputBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.EditText dateField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateField = dateField;
    }
}
