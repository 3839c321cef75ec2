package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Exposes a progress bar, a subtitle text, a thumbnail image and a video view from a bound layout
 * as public final fields. VideoThumbnailBinding passes them in the constructor's order, taking
 * them from slots 3, 4, 2 and 1.
 */
public abstract class VideoThumbnailBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.ProgressBar progressBar;
    public final co.renrara.morkva.utils.customviews.ModTextView subtitleText;
    public final android.widget.ImageView thumbnail;
    public final co.renrara.morkva.utils.customviews.MyVideoView videoView;

    /**
     * The views must be passed in this exact order; a swap of two views of the same type would
     * compile but store a view in the wrong field.
     */
    protected VideoThumbnailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ProgressBar progressBar, co.renrara.morkva.utils.customviews.ModTextView subtitleText, android.widget.ImageView thumbnail, co.renrara.morkva.utils.customviews.MyVideoView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.videoView = videoView;
    }
}
