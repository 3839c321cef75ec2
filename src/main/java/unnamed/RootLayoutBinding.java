/*
 * Abstract binding base that exposes no views and only forwards the component, root view and local
 * field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RootLayoutBinding extends ViewDataBinding {

    protected RootLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
