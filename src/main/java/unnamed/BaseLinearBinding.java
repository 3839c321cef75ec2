/*
 * Abstract binding base that adds no views or variables, only forwarding the local field count to
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseLinearBinding extends ViewDataBinding {

    protected BaseLinearBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }
}
