/*
 * Abstract binding that exposes its FrameLayout root as a public final field, assigned once the
 * ViewDataBinding base constructor has run.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class  FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout root;

    protected FrameLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout root
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
    }
}
