/*
 * Declares the shared surface of a bubble binding: three public view references set once by the
 * subclass constructor, and a BlockedUserFragment handler that the subclass stores through
 * setHandler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BubbleBaseBinding extends ViewDataBinding {
    /**
     * Read by the subclass's executeBindings to decide whether a retry click listener is attached.
     */
    protected BlockedUserFragment handler;

    protected BubbleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView bubbleIcon
        , co.renrara.morkva.utils.customviews.ModTextView bodyText
        , co.renrara.morkva.utils.customviews.ModTextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleIcon = bubbleIcon;
        this.bodyText = bodyText;
        this.secondaryText = secondaryText;
    }
    public abstract void setHandler(BlockedUserFragment handler);

    public final android.widget.ImageView bubbleIcon;
    public final co.renrara.morkva.utils.customviews.ModTextView bodyText;
    public final co.renrara.morkva.utils.customviews.ModTextView secondaryText;
}
