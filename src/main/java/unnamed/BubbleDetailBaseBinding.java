/*
 * Declares the shared surface of a detailed bubble binding: four public view references (icon,
 * body, secondary and title text) fixed by the subclass constructor, plus a BlockedVideoFragment
 * handler that the subclass stores through setHandler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BubbleDetailBaseBinding extends ViewDataBinding {
    /**
     * Checked by the subclass's executeBindings; while it is null no retry listener is attached.
     */
    protected BlockedVideoFragment handler;

    protected BubbleDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView bubbleIcon
        , co.renrara.morkva.utils.customviews.ModTextView bodyText
        , co.renrara.morkva.utils.customviews.ModTextView secondaryText
        , co.renrara.morkva.utils.customviews.ModTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleIcon = bubbleIcon;
        this.bodyText = bodyText;
        this.secondaryText = secondaryText;
        this.titleText = titleText;
    }
    public abstract void setHandler(BlockedVideoFragment handler);

    public final android.widget.ImageView bubbleIcon;
    public final co.renrara.morkva.utils.customviews.ModTextView bodyText;
    public final co.renrara.morkva.utils.customviews.ModTextView secondaryText;
    public final co.renrara.morkva.utils.customviews.ModTextView titleText;
}
