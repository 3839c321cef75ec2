package unnamed;

import android.databinding.ViewDataBinding;

/**
 * Exposes a single frame layout, which is also the root. There are no variables and no listeners.
 */
public abstract class FrameBinding extends ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;

    protected FrameBinding(BindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
