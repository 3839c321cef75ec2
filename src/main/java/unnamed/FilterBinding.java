/*
 * Typed handle for the item_filter layout, exposing its single filter text view. The inflate
 * overloads build it with DataBindingUtil, and the short form passes the default binding component
 * on to the long form.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

abstract public class FilterBinding extends ViewDataBinding {

    public final ModTextView filterView;

    protected FilterBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ModTextView filterView) {
        super(bindingComponent, root_, localFieldCount);
        this.filterView = filterView;
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The view joins root only if attachToRoot is true, and the returned binding is cast to this
     * type.
     */
    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (FilterBinding)DataBindingUtil.inflate(inflater, R.layout.item_filter, root, attachToRoot, component);
    }

}
