/*
 * Abstract binding for the item_video_request_my layout that exposes four views as public final
 * fields: bgLayout, the holder LinearLayout and two text views, label and time. It declares no
 * variables. The inflate() overloads inflate that layout through DataBindingUtil, with the default
 * or a given DataBindingComponent, and cast the result to this type.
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

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class VideoRequestMyBinding extends ViewDataBinding {
    public final RelativeLayout bgLayout;
    public final LinearLayout holder;
    public final ModTextView label;
    public final ModTextView time;

    protected VideoRequestMyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout bgLayout, LinearLayout holder, ModTextView label, ModTextView time) {
        super(bindingComponent, root, localFieldCount);
        this.bgLayout = bgLayout;
        this.holder = holder;
        this.label = label;
        this.time = time;
    }

    public static VideoRequestMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was set earlier.
        return inflate( inflater,  root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VideoRequestMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if the layout resource is bound by a subclass of this type.
        return (VideoRequestMyBinding)DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_video_request_my, root, attachToRoot, bindingComponent);
    }

}
