package unnamed;

import android.view.View;

public abstract class ReadyBindingBase extends android.databinding.ViewDataBinding {
    /**
     * In ReadyBinding this receives the view with id fl_reshoot, from slot 2.
     */
    public final android.widget.FrameLayout bubbleContainer;
    public final android.widget.ImageView bubbleImage;
    public final android.widget.RelativeLayout readyContainer;
    public final android.widget.FrameLayout reshootContainer;
    /**
     * In ReadyBinding this field receives the root view from slot 0.
     */
    public final android.widget.RelativeLayout circleContainer;
    public final co.renrara.morkva.utils.customviews.ModTextView readyTitleText;
    public final co.renrara.morkva.utils.customviews.ModTextView readyDescriptionText;
    public final co.renrara.morkva.utils.customviews.ModTextView shootLabelText;

    protected ReadyBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout bubbleContainer
        , android.widget.ImageView bubbleImage
        , android.widget.RelativeLayout readyContainer
        , android.widget.FrameLayout reshootContainer
        , android.widget.RelativeLayout circleContainer
        , co.renrara.morkva.utils.customviews.ModTextView readyTitleText
        , co.renrara.morkva.utils.customviews.ModTextView readyDescriptionText
        , co.renrara.morkva.utils.customviews.ModTextView shootLabelText
        ) {
        // The parent constructor runs first; each field is then assigned once and does not change
        // afterwards.
        super(bindingComponent, root, localFieldCount);
        this.bubbleContainer = bubbleContainer;
        this.bubbleImage = bubbleImage;
        this.readyContainer = readyContainer;
        this.reshootContainer = reshootContainer;
        this.circleContainer = circleContainer;
        this.readyTitleText = readyTitleText;
        this.readyDescriptionText = readyDescriptionText;
        this.shootLabelText = shootLabelText;
    }
}
