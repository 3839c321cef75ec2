/*
 * Holds final references to a bubble message's icon view and two text views, plus the
 * LocationPermissionFragment model. BubbleMessageBindingImpl fills the views in its constructor
 * and implements setViewModel.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class BubbleMessageBinding extends ViewDataBinding {
    protected LocationPermissionFragment viewModel;
    public final android.widget.ImageView bubbleIcon;
    public final ModTextView titleText;
    public final ModTextView bodyText;

    protected BubbleMessageBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.ImageView bubbleIcon,
        ModTextView titleText,
        ModTextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleIcon = bubbleIcon;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
    /**
     * Implementations store the model and schedule a rebind that attaches or clears the body
     * text's click handler.
     */
    public abstract void setViewModel(LocationPermissionFragment viewModel);

}
