package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Root-only binding with no exposed views and no inflate helpers.
 */
abstract public class FrameBinding2 extends ViewDataBinding {

    protected FrameBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
            ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
