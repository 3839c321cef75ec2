/*
 * Typed handle for the item_dialog_with_messages layout, holding an avatar image, an icon and five
 * text views that callers fill in directly. The fields are final and set once by the constructor,
 * which subclasses call after mapping the inflated views. The inflate overloads create the binding
 * via DataBindingUtil, and the three-argument form supplies the default binding component.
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

abstract public class DialogWithMessagesBinding extends ViewDataBinding {

    public final RoundedImageView avatar;
    public final ImageView icon;
    public final ModTextView nameView;
    public final ModTextView dateView;
    public final ModTextView messageView;
    public final ModTextView countView;
    public final ModTextView indicatorView;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * are stored as given, in parameter order.
     */
    protected DialogWithMessagesBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundedImageView avatar, ImageView icon, ModTextView nameView, ModTextView dateView, ModTextView messageView
            , ModTextView countView, ModTextView indicatorView) {
        super(bindingComponent, root_, localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.nameView = nameView;
        this.dateView = dateView;
        this.messageView = messageView;
        this.countView = countView;
        this.indicatorView = indicatorView;
    }

    public static DialogWithMessagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates item_dialog_with_messages, adds it to root only when attachToRoot is true, and
     * casts the binding DataBindingUtil returns.
     */
    public static DialogWithMessagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (DialogWithMessagesBinding)DataBindingUtil.inflate(inflater, R.layout.item_dialog_with_messages, root, attachToRoot, component);
    }

}
