package unnamed;

import android.view.View;

public abstract class ChatVideoBindingBase extends android.databinding.ViewDataBinding {
    public final android.widget.ImageView playButton;
    public final android.widget.ImageView thumbnailButton;
    public final android.widget.LinearLayout bottomBar;
    public final android.widget.LinearLayout likeContainer;
    public final android.widget.RelativeLayout replayContainer;
    public final co.renrara.morkva.utils.customviews.ModTextView subtitleText;
    public final android.widget.ImageView thumbnailImage;
    public final co.renrara.morkva.utils.customviews.ModTextView bodyText;
    public final co.renrara.morkva.utils.customviews.ModTextView titleText;
    public final android.view.View backgroundAnimation;
    public final co.renrara.morkva.utils.customviews.MyVideoView videoView;
    /**
     * Written by setChatItem and read on each executeBindings pass; it may be null, and binding
     * checks for that.
     */
    protected ChatItem chatItem;

    protected ChatVideoBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView playButton
        , android.widget.ImageView thumbnailButton
        , android.widget.LinearLayout bottomBar
        , android.widget.LinearLayout likeContainer
        , android.widget.RelativeLayout replayContainer
        , co.renrara.morkva.utils.customviews.ModTextView subtitleText
        , android.widget.ImageView thumbnailImage
        , co.renrara.morkva.utils.customviews.ModTextView bodyText
        , co.renrara.morkva.utils.customviews.ModTextView titleText
        , android.view.View backgroundAnimation
        , co.renrara.morkva.utils.customviews.MyVideoView videoView
        ) {
        // The parent receives the root and the local field count first. Fields are then assigned
        // in parameter order, which callers fill from their bindings array.
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.thumbnailButton = thumbnailButton;
        this.bottomBar = bottomBar;
        this.likeContainer = likeContainer;
        this.replayContainer = replayContainer;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.backgroundAnimation = backgroundAnimation;
        this.videoView = videoView;
    }
    /**
     * In ChatVideoBinding this stores the item, sets its dirty bit and requests a rebind.
     */
    public abstract void setChatItem(ChatItem chatItem);
}
