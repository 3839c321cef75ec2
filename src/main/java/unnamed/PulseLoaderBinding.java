/*
 * Holds final references to a PulseLoadView and its RelativeLayout root for a layout with no bound
 * variables. PulseLoaderBindingImpl passes them in from slots 1 and 0 of its mapped bindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class PulseLoaderBinding extends ViewDataBinding {
    public final co.renrara.morkva.utils.customviews.PulseLoadView loader;
    public final android.widget.RelativeLayout rootLayout;
    protected PulseLoaderBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, co.renrara.morkva.utils.customviews.PulseLoadView loader,
        android.widget.RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.rootLayout = rootLayout;
    }
}
