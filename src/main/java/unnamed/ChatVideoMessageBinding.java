/*
 * Holds final references to the views of a video message layout: an avatar, an online icon, a top
 * bar, a circle frame, a subtitle and a video view. It also carries two bindable variables, a
 * ContinueVideoFragment handler and a Customer. A subclass fills the view fields once in its
 * constructor and implements both setters, deciding whether each change schedules a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

public abstract class ChatVideoMessageBinding extends ViewDataBinding {

    /**
     * Null until setProfileHandler stores a value.
     */
    protected ContinueVideoFragment profileHandler;
    public final ImageView avatarImage;
    public final ImageView onlineIcon;
    public final RelativeLayout topBar;
    /**
     * Stored by setCustomer. The implementation in ChatVideoMessageBindingImpl never reads it
     * while binding.
     */
    protected Customer customer;
    public final FrameLayout circleFrame;
    public final ModTextView subtitleText;
    public final MyVideoView videoView;

    protected ChatVideoMessageBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView avatarImage, ImageView onlineIcon, RelativeLayout topBar, FrameLayout circleFrame, ModTextView subtitleText,
                                      MyVideoView videoView) {
        super(bindingComponent, view, localFieldCount);
        this.avatarImage = avatarImage;
        this.onlineIcon = onlineIcon;
        this.topBar = topBar;
        this.circleFrame = circleFrame;
        this.subtitleText = subtitleText;
        this.videoView = videoView;
    }

    public abstract void setProfileHandler(ContinueVideoFragment profileHandler);

    public abstract void setCustomer(Customer customer);
}
