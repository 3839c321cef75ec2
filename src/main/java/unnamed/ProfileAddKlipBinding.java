/*
 * Abstract binding for the item_profile_add_klip layout, exposing its icon ImageView as a public
 * final field. Both inflate() overloads inflate that layout resource through DataBindingUtil and
 * cast the result to this type. The three-argument form passes the default DataBindingComponent.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class ProfileAddKlipBinding extends ViewDataBinding {
    public final ImageView icon;

    protected ProfileAddKlipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public static ProfileAddKlipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes whatever DataBindingUtil holds as its default component, null if none was set, on
        // to the four-argument overload.
        return inflate( inflater,  root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileAddKlipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires the layout resource to be bound by a subclass of this type.
        return (ProfileAddKlipBinding)DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_profile_add_klip, root, attachToRoot, bindingComponent);
    }

}
