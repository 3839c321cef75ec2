/*
 * Abstract binding for item_livewall_text_my that exposes a LinearLayout background container and
 * two text views, message and time, as public final fields. Instances come from the static inflate
 * methods, which pass the layout id to DataBindingUtil with either the default or a given
 * component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class  ItemLivewallTextMyBinding extends ViewDataBinding {
    public final LinearLayout llBg;
    public final ModTextView tvMessage;
    public final ModTextView tvTime;

    protected ItemLivewallTextMyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout llBg
        , ModTextView tvMessage
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.llBg = llBg;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    public static ItemLivewallTextMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component, null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLivewallTextMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the binding registered for this layout id.
        return (ItemLivewallTextMyBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_livewall_text_my, root, attachToRoot, bindingComponent);
    }
}
