/*
 * Exposes one FrameLayout from its layout as a public final field for callers to use; FeedBinding
 * supplies that view and the count of observed fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FeedBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout feedContainer;

    protected FeedBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.FrameLayout feedContainer) {
        super(bindingComponent, root, localFieldCount);
        this.feedContainer = feedContainer;
    }
}
