/*
 * Abstract binding for item_livewall_image_my with public final fields for the progress circle,
 * rounded image, RelativeLayout root and time text. It matches ItemImageMyBinding field for field,
 * except that the image field is named ivMyvideo. Callers obtain instances through the static
 * inflate methods, which leave inflation and the choice of class to DataBindingUtil.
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

public abstract class  ItemLivewallImageMyBinding extends ViewDataBinding {
    public final Circle circleProgress;
    public final RoundedImageView ivMyvideo;
    public final RelativeLayout root;
    public final ModTextView tvTime;

    protected ItemLivewallImageMyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Circle circleProgress
        , RoundedImageView ivMyvideo
        , RelativeLayout root
        , ModTextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.circleProgress = circleProgress;
        this.ivMyvideo = ivMyvideo;
        this.root = root;
        this.tvTime = tvTime;
    }

    public static ItemLivewallImageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLivewallImageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; the cast relies on the
        // binding registered for this layout.
        return (ItemLivewallImageMyBinding) DataBindingUtil.inflate(inflater, co.renrara.morkva.R.layout.item_livewall_image_my, root, attachToRoot, bindingComponent);
    }
}
