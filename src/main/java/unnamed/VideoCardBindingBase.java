/*
 * Keeps every view of a participant's video card as a public final field, set once by the
 * constructor, so callers use the views without looking them up. The constructor hands the binding
 * component, the root and the count of observed fields to ViewDataBinding before storing the
 * views. Unlike SettingsBindingBase it declares no setters, so nothing in this class feeds data
 * into the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

/**
 * Base of the fragment_video_participant binding: the views of a participant's video card. No variables.
 */
public abstract class VideoCardBindingBase extends ViewDataBinding {

    public final ImageView ivAge;
    public final ImageView ivBack;
    public final ImageView ivHeartAnim;
    public final ImageView ivLike;
    public final ImageView ivLoc;
    public final ImageView ivPlay;
    public final LinearLayout llBottomBar;
    public final LinearLayout llLikeContainer;
    public final RelativeLayout rlReplay;
    public final ModTextView subtitle;
    public final ImageView thumbnail;
    public final ModTextView tvAge;
    public final ModTextView tvDistance;
    /**
     * Typed as a plain View, so only View methods are reachable through this field without a cast.
     */
    public final View vBgAnim;
    /**
     * Typed as MyVideoView rather than a platform view, so callers get that class's own methods
     * directly.
     */
    public final MyVideoView video;

    protected VideoCardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAge
        , ImageView ivBack
        , ImageView ivHeartAnim
        , ImageView ivLike
        , ImageView ivLoc
        , ImageView ivPlay
        , LinearLayout llBottomBar
        , LinearLayout llLikeContainer
        , RelativeLayout rlReplay
        , ModTextView subtitle
        , ImageView thumbnail
        , ModTextView tvAge
        , ModTextView tvDistance
        , View vBgAnim
        , MyVideoView video
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAge = ivAge;
        this.ivBack = ivBack;
        this.ivHeartAnim = ivHeartAnim;
        this.ivLike = ivLike;
        this.ivLoc = ivLoc;
        this.ivPlay = ivPlay;
        this.llBottomBar = llBottomBar;
        this.llLikeContainer = llLikeContainer;
        this.rlReplay = rlReplay;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.tvAge = tvAge;
        this.tvDistance = tvDistance;
        this.vBgAnim = vBgAnim;
        this.video = video;
    }
}
