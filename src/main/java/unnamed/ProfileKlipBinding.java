/*
 * Abstract binding for the item_profile_klip layout that exposes three views as public final
 * fields: a Circle, the closeButton FrameLayout and a rounded avatar image, all set once in the
 * constructor. The inflate() overloads inflate that layout resource through DataBindingUtil,
 * either with the default DataBindingComponent or an explicit one, and cast the result to this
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

import co.renrara.morkva.utils.customviews.circle.Circle;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public abstract class ProfileKlipBinding extends ViewDataBinding {
    public final Circle circle;
    public final FrameLayout closeButton;
    public final RoundedImageView avatar;

    protected ProfileKlipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Circle circle, FrameLayout closeButton, RoundedImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.circle = circle;
        this.closeButton = closeButton;
        this.avatar = avatar;
    }

    public static ProfileKlipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was set.
        return inflate( inflater,  root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileKlipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater: when true the inflated view is added to root.
        return (ProfileKlipBinding)DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_profile_klip, root, attachToRoot, bindingComponent);
    }

}
