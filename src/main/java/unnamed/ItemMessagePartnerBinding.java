/*
 * Abstract binding for item_message_partner exposing an ImageView, a LinearLayout background and
 * the message and time text views as public final fields. It has the text fields of
 * ItemMessageMyBinding but no message variable. Instances come from the static inflate methods
 * through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class  ItemMessagePartnerBinding extends ViewDataBinding {
    public final ImageView ivFirst;
    public final LinearLayout llBg;
    public final ModTextView tvMessage;
    public final ModTextView tvTime;

    protected ItemMessagePartnerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivFirst
        , LinearLayout llBg
        , ModTextView tvMessage
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivFirst = ivFirst;
        this.llBg = llBg;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    public static ItemMessagePartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessagePartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds when the binding registered for this layout id extends this class.
        return (ItemMessagePartnerBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_message_partner, root, attachToRoot, bindingComponent);
    }
}
