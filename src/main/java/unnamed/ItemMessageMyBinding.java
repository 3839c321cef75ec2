/*
 * Abstract binding for item_message_my exposing the background container and the message and time
 * text views, plus a protected message variable of type MyMessage that subclasses set through
 * setMessage(). The static inflate methods hand inflation to DataBindingUtil, with the default or
 * a given component.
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

public abstract class  ItemMessageMyBinding extends ViewDataBinding {
    /**
     * Protected, so subclasses store the bound message here.
     */
    protected co.renrara.morkva.classmodel.chat.MyMessage message;
    public final LinearLayout llBg;
    public final ModTextView tvMessage;
    public final ModTextView tvTime;

    protected ItemMessageMyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout llBg
        , ModTextView tvMessage
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.llBg = llBg;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    public static ItemMessageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMessageMyBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_message_my, root, attachToRoot, bindingComponent);
    }

    /**
     * Subclasses decide how a new message affects the views.
     */
    public abstract void setMessage(co.renrara.morkva.classmodel.chat.MyMessage message);
}
