/*
 * Abstract binding base with no typed view fields; the constructor passes its three arguments to
 * ViewDataBinding unchanged.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SingleImageBinding extends ViewDataBinding {
    protected SingleImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
