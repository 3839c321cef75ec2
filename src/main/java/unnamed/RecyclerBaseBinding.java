/*
 * Exposes a single RecyclerView from its layout as a public final field; AllEventsBinding passes
 * in the view from slot 1 and zero observed fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    // views
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected RecyclerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
