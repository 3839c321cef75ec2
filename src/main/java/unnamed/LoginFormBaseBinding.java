package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holds seven views of a bound layout as public final fields, including a plain View for the video
 * area, plus the FacebookLoginFragment model that a subclass binds; setModel is left abstract.
 * LoginFormBinding finds the views in the inflated root and implements setModel to wire a click to
 * the model.
 */
public abstract class LoginFormBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout fbTab;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llOther;
    public final co.renrara.morkva.utils.customviews.MyVideoView loginVideo;
    public final co.renrara.morkva.utils.customviews.PulseLoadView pulseLoad;
    public final co.renrara.morkva.utils.customviews.ModTextView privacyText;
    public final android.view.View videoLayout;
    // variables
    protected FacebookLoginFragment mModel;

    /**
     * The views must be passed in this order; the subclass takes them from slots 4, 7, 1, 2, 6, 5
     * and 3, so changing the layout slots means changing both.
     */
    protected LoginFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.LinearLayout fbTab, android.widget.LinearLayout llContent, android.widget.LinearLayout llOther, co.renrara.morkva.utils.customviews.MyVideoView loginVideo, co.renrara.morkva.utils.customviews.PulseLoadView pulseLoad, co.renrara.morkva.utils.customviews.ModTextView privacyText, android.view.View videoLayout) {
        super(bindingComponent, root, localFieldCount);
        this.fbTab = fbTab;
        this.llContent = llContent;
        this.llOther = llOther;
        this.loginVideo = loginVideo;
        this.pulseLoad = pulseLoad;
        this.privacyText = privacyText;
        this.videoLayout = videoLayout;
    }
    public abstract void setModel(FacebookLoginFragment model);

}
