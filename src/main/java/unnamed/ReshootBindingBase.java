package unnamed;

import android.view.View;

public abstract class ReshootBindingBase extends android.databinding.ViewDataBinding {
    public final android.widget.FrameLayout reshootContainer;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView playButton;
    /**
     * Filled with the rl_circle_container view; because the field is declared as FrameLayout, that
     * view must be one.
     */
    public final android.widget.FrameLayout circleContainer;
    public final android.widget.RelativeLayout replayContainer;
    public final co.renrara.morkva.utils.customviews.ModTextView subtitleText;
    public final android.widget.ImageView thumbnailImage;
    public final co.renrara.morkva.utils.customviews.ModTextView shootLabelText;
    public final android.view.View backgroundAnimation;
    public final co.renrara.morkva.utils.customviews.MyVideoView videoView;

    protected ReshootBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout reshootContainer
        , android.widget.ImageView backButton
        , android.widget.ImageView playButton
        , android.widget.FrameLayout circleContainer
        , android.widget.RelativeLayout replayContainer
        , co.renrara.morkva.utils.customviews.ModTextView subtitleText
        , android.widget.ImageView thumbnailImage
        , co.renrara.morkva.utils.customviews.ModTextView shootLabelText
        , android.view.View backgroundAnimation
        , co.renrara.morkva.utils.customviews.MyVideoView videoView
        ) {
        // Passes the root and the local field count to the parent first, then assigns fields in
        // parameter order, which is the order subclasses must pass the cast views in.
        super(bindingComponent, root, localFieldCount);
        this.reshootContainer = reshootContainer;
        this.backButton = backButton;
        this.playButton = playButton;
        this.circleContainer = circleContainer;
        this.replayContainer = replayContainer;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.shootLabelText = shootLabelText;
        this.backgroundAnimation = backgroundAnimation;
        this.videoView = videoView;
    }
}
