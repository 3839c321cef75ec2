/*
 * Typed handle for the item_dialog_without_messages layout. Besides an avatar, two icons and a
 * name view, it carries a click handler variable. Callers set the handler through the abstract
 * setHandler, which the concrete binding implements by storing it in the protected field and
 * scheduling a rebind. The inflate overloads build the binding through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

abstract public class DialogWithoutMessagesBinding extends ViewDataBinding {

    /**
     * Written only through setHandler(). The binding pass reads it, and it may be null.
     */
    protected DialogsWithoutMessagesAdapter.DialogClickListener handler;
    public final RoundedImageView avatar;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ModTextView nameView;

    protected DialogWithoutMessagesBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundedImageView avatar, ImageView iconLeft, ImageView iconRight, ModTextView nameView) {
        super(bindingComponent, root_, localFieldCount);
        this.avatar = avatar;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.nameView = nameView;
    }

    public abstract void setHandler(DialogsWithoutMessagesAdapter.DialogClickListener handler);

    public static DialogWithoutMessagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Uses the given component, or the default one via the shorter overload, when building the
     * binding for item_dialog_without_messages.
     */
    public static DialogWithoutMessagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (DialogWithoutMessagesBinding)DataBindingUtil.inflate(inflater, R.layout.item_dialog_without_messages, root, attachToRoot, component);
    }

}
