package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holds four views of a bound layout as public final fields, plus the ExplanationFragment model
 * that a subclass binds, with setModel left abstract. LoginBinding finds the views in the inflated
 * root and implements setModel.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout fbTab;
    public final android.widget.ImageView loginImage;
    public final co.renrara.morkva.utils.customviews.ModTextView loginText;
    public final co.renrara.morkva.utils.customviews.MyVideoView loginVideo;
    // variables
    protected ExplanationFragment mModel;

    /**
     * The argument order (loginVideo before loginText) is not the field order; a subclass must
     * pass the views in this order, or a view is stored in the wrong field.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.LinearLayout fbTab, android.widget.ImageView loginImage, co.renrara.morkva.utils.customviews.MyVideoView loginVideo, co.renrara.morkva.utils.customviews.ModTextView loginText) {
        super(bindingComponent, root, localFieldCount);
        this.fbTab = fbTab;
        this.loginImage = loginImage;
        this.loginVideo = loginVideo;
        this.loginText = loginText;
    }
    public abstract void setModel(ExplanationFragment model);

}
