/*
 * Abstract binding for item_livewall_text_partner with the same three public fields as
 * ItemLivewallTextMyBinding: a LinearLayout background and the message and time text views. The
 * static inflate methods leave both inflation and the choice of concrete class to DataBindingUtil,
 * keyed by this layout id.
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

public abstract class  ItemLivewallTextPartnerBinding extends ViewDataBinding {
    public final LinearLayout llBg;
    public final ModTextView tvMessage;
    public final ModTextView tvTime;

    protected ItemLivewallTextPartnerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout llBg
        , ModTextView tvMessage
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.llBg = llBg;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    public static ItemLivewallTextPartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLivewallTextPartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false the inflated view is not added to root; the cast assumes the
        // registered binding extends this class.
        return (ItemLivewallTextPartnerBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_livewall_text_partner, root, attachToRoot, bindingComponent);
    }
}
