/*
 * Abstract binding base with no view fields. Its constructor only passes the component, root view
 * and observable-field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class ItemHolderLoadingBinding extends ViewDataBinding {

    protected ItemHolderLoadingBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
