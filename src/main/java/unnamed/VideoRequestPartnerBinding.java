/*
 * Abstract binding for the item_video_request_partner layout. It exposes five views as public
 * final fields and keeps two variables, a MyMessage and a ChatAdapter listener, in protected
 * fields that subclasses fill through the abstract setters. The inflate() overloads inflate the
 * layout through DataBindingUtil, with the default or a given DataBindingComponent, and cast the
 * result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class VideoRequestPartnerBinding extends ViewDataBinding {
    /**
     * Set by setMessage() in VideoRequestPartnerBindingImpl and read there by executeBindings()
     * for the message id.
     */
    protected MyMessage mMessage;
    /**
     * Set by setListener() in VideoRequestPartnerBindingImpl; executeBindings() wraps it in the
     * holder's click handler.
     */
    protected ChatAdapter mListener;
    public final RelativeLayout bgLayout;
    public final LinearLayout holder;
    public final LinearLayout textContainer;
    public final ModTextView label;
    public final ModTextView time;

    protected VideoRequestPartnerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout bgLayout, LinearLayout holder, LinearLayout textContainer, ModTextView label
        , ModTextView time) {
        super(bindingComponent, root, localFieldCount);
        this.bgLayout = bgLayout;
        this.holder = holder;
        this.textContainer = textContainer;
        this.label = label;
        this.time = time;
    }

    /**
     * In VideoRequestPartnerBindingImpl this stores the listener, marks bit 0x1 dirty, notifies
     * variable id 1 and requests a rebind.
     */
    public abstract void setListener(ChatAdapter listener);

    /**
     * In VideoRequestPartnerBindingImpl this stores the message, marks bit 0x2 dirty, notifies
     * variable id 4 and requests a rebind.
     */
    public abstract void setMessage(MyMessage message);

    public static VideoRequestPartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, null unless one was set.
        return inflate( inflater,  root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VideoRequestPartnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires that the layout resource be bound by a subclass of this type.
        return (VideoRequestPartnerBinding)DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_video_request_partner, root, attachToRoot, bindingComponent);
    }

}
