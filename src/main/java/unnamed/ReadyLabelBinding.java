/*
 * Holds typed references to the five views of a ready-label layout, so callers reach them without
 * looking them up. The fields are final and set once, from views that a subclass resolves and
 * passes in.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class ReadyLabelBinding extends ViewDataBinding {
    public final ModTextView flRecord;
    public final ImageView ivBubble;
    public final RelativeLayout rootLayout;
    public final ModTextView readyLabelDescr;
    public final ModTextView readyLabelTitle;
    /**
     * The parameter order differs from the order of the subclass's bindings array, so a subclass
     * must match each view to its parameter by name.
     */
    protected ReadyLabelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                ModTextView flRecord,
                                ImageView ivBubble, RelativeLayout rootLayout, ModTextView readyLabelDescr,
                                ModTextView readyLabelTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRecord = flRecord;
        this.ivBubble = ivBubble;
        this.rootLayout = rootLayout;
        this.readyLabelDescr = readyLabelDescr;
        this.readyLabelTitle = readyLabelTitle;
    }
}
