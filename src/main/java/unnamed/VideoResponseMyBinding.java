/*
 * Abstract binding for the item_video_response_my layout. It exposes six views as public final
 * fields and keeps two variables, a MyMessage and a ChatAdapter listener, in protected fields that
 * subclasses fill through the abstract setters. The inflate() overloads inflate the layout through
 * DataBindingUtil, with the default or a given DataBindingComponent, and cast the result to this
 * type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public abstract class VideoResponseMyBinding extends ViewDataBinding {
    /**
     * Set by setMessage() in VideoResponseMyBindingImpl; its id and overlay text are read there by
     * executeBindings().
     */
    protected MyMessage mMessage;
    /**
     * Set by setListener() in VideoResponseMyBindingImpl, which wraps it in the avatar's click
     * handler.
     */
    protected ChatAdapter mListener;
    public final FrameLayout textFrame;
    public final RoundedImageView avatar;
    public final ImageView playImage;
    /**
     * VideoResponseMyBindingImpl passes the layout's root, slot 0, into this field.
     */
    public final RelativeLayout bgLayout;
    public final ModTextView overlayLabel;
    public final ModTextView time;

    protected VideoResponseMyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout textFrame, RoundedImageView avatar, ImageView playImage, RelativeLayout bgLayout
        , ModTextView overlayLabel, ModTextView time) {
        super(bindingComponent, root, localFieldCount);
        this.textFrame = textFrame;
        this.avatar = avatar;
        this.playImage = playImage;
        this.bgLayout = bgLayout;
        this.overlayLabel = overlayLabel;
        this.time = time;
    }

    /**
     * In VideoResponseMyBindingImpl this stores the listener, marks bit 0x1 dirty and requests a
     * rebind.
     */
    public abstract void setListener(ChatAdapter listener);

    public abstract void setMessage(MyMessage message);

    public static VideoResponseMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, null unless one was set.
        return inflate( inflater,  root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VideoResponseMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when the layout resource is bound by a subclass of this type.
        return (VideoResponseMyBinding)DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_video_response_my, root, attachToRoot, bindingComponent);
    }

}
