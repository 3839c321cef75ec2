/*
 * Typed handle for the item_event_empty layout, which exposes no views. The two inflate overloads
 * obtain it through DataBindingUtil, and the shorter one uses the default binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;

abstract public class EventEmptyBinding extends ViewDataBinding {

    protected EventEmptyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            ) {
        super(bindingComponent, root_, localFieldCount);
    }

    public static EventEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Casts the binding DataBindingUtil produces for item_event_empty, attaching the view to root
     * only if attachToRoot is true.
     */
    public static EventEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (EventEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.item_event_empty, root, attachToRoot, component);
    }

}
