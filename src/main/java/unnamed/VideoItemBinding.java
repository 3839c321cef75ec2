/*
 * Holds final references to a video item's play button, two thumbnail images, subtitle and video
 * view, along with two handler variables: a ChatViewModel and a FragmentChatVideoReply. Subclasses
 * assign the views once in the constructor and implement both setters.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

public abstract class VideoItemBinding extends ViewDataBinding {
    public final ImageView playButton;
    public final ImageView thumbnailView;
    /**
     * Written only by setVideoHandler. VideoItemBindingImpl stores it without scheduling a rebind.
     */
    protected ChatViewModel videoHandler;
    public final ModTextView subtitleText;
    public final ImageView videoThumbnail;
    public final MyVideoView videoView;

    /**
     * Written by setPhotoHandler. VideoItemBindingImpl attaches listeners that forward clicks to
     * it.
     */
    protected FragmentChatVideoReply photoHandler;

    protected VideoItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView playButton, ImageView thumbnailView, ModTextView subtitleText, ImageView videoThumbnail, MyVideoView videoView) {
        super(bindingComponent, view, localFieldCount);
        this.playButton = playButton;
        this.thumbnailView = thumbnailView;
        this.subtitleText = subtitleText;
        this.videoThumbnail = videoThumbnail;
        this.videoView = videoView;
    }

    public abstract void setPhotoHandler(FragmentChatVideoReply photoHandler);

    public abstract void setVideoHandler(ChatViewModel videoHandler);
}
