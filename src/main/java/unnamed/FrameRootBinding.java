/*
 * Abstract binding holding a public final FrameLayout root, assigned after the ViewDataBinding
 * base constructor runs; it offers no inflate helpers.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameRootBinding extends ViewDataBinding {
    public final FrameLayout root;

    protected FrameRootBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout root
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
    }
}
