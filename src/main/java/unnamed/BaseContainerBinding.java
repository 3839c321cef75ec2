/*
 * Abstract binding base with no views or variables; it passes the local field count straight to
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseContainerBinding extends ViewDataBinding {

    protected BaseContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }
}
