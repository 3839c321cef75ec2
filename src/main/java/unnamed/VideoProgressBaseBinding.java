package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Exposes a video view and a progress bar from a bound layout as public final fields. The
 * constructor takes videoView before progressBar, and VideoProgressBinding passes them from slots
 * 1 and 2 in that order.
 */
public abstract class VideoProgressBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.ProgressBar progressBar;
    public final co.renrara.morkva.utils.customviews.MyVideoView videoView;

    protected VideoProgressBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, co.renrara.morkva.utils.customviews.MyVideoView videoView, android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
        this.progressBar = progressBar;
    }
}
