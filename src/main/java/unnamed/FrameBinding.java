/*
 * Holds the final reference to the FrameLayout that is the whole layout, which has no bound
 * variables. FrameBindingImpl passes it in from slot 0 of its mapped bindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;

    protected FrameBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
