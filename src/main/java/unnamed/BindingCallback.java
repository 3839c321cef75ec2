/*
 * Hooks around binding a ViewDataBinding: binding proceeds by default, and cancel and completion
 * do nothing.
 */
package unnamed;

import android.databinding.ViewDataBinding;

public abstract class BindingCallback<T extends ViewDataBinding> {
    public boolean shouldBind(T binding) {return true;}
    public void onCancel(T binding) {}
    public void onComplete(T binding) {}
}
