/*
 * Abstract binding for the item_image_my layout that exposes its progress circle, rounded image,
 * RelativeLayout root and time text as public final fields. The static inflate methods let
 * DataBindingUtil inflate the layout and build the matching binding, and the protected constructor
 * receives the views from the concrete subclass.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.circle.Circle;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public abstract class  ItemImageMyBinding extends ViewDataBinding {
    public final Circle circleProgress;
    public final RoundedImageView avatar;
    public final RelativeLayout root;
    public final ModTextView tvTime;

    protected ItemImageMyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Circle circleProgress
        , RoundedImageView avatar
        , RelativeLayout root
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.circleProgress = circleProgress;
        this.avatar = avatar;
        this.root = root;
        this.tvTime = tvTime;
    }

    public static ItemImageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building the binding registered for this layout id.
        return (ItemImageMyBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_image_my, root, attachToRoot, bindingComponent);
    }
}
