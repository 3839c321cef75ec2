/*
 * Abstract binding for item_livewall_image_partner exposing a rounded image and a time text as
 * public final fields, with no public root. The two static inflate methods differ only in whether
 * the caller supplies the DataBindingComponent or the default is used.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public abstract class  ItemLivewallImagePartnerBinding extends ViewDataBinding {
    public final RoundedImageView ivMyvideo;
    public final ModTextView tvTime;

    protected ItemLivewallImagePartnerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RoundedImageView ivMyvideo
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivMyvideo = ivMyvideo;
        this.tvTime = tvTime;
    }

    public static ItemLivewallImagePartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLivewallImagePartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if this layout id maps to a subclass of this type.
        return (ItemLivewallImagePartnerBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_livewall_image_partner, root, attachToRoot, bindingComponent);
    }
}
