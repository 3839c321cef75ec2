/*
 * Abstract binding base exposing no view fields; its constructor forwards all three arguments
 * straight to ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SingleTextBinding extends ViewDataBinding {
    protected SingleTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
