/*
 * Abstract ViewDataBinding for a layout that exposes no child views; its constructor only forwards
 * the component, root and observed-field count.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameBindingBase extends ViewDataBinding {

    protected FrameBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
