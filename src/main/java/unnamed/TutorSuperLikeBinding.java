/*
 * Holds typed references to the five views of a super-like layout: a text view, two images, a
 * container and the root layout. A subclass resolves them and passes them to the constructor,
 * which assigns each final field once.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class TutorSuperLikeBinding extends ViewDataBinding {
    public final ModTextView flRecord;
    public final ImageView ivBubble;
    public final ImageView ivTutorSuperLike;
    public final LinearLayout llContainer;
    public final RelativeLayout rootLayout;
    /**
     * The parameters follow alphabetical field order, not the order of the subclass's bindings
     * array, so a subclass must pass each view to its parameter by name.
     */
    protected TutorSuperLikeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    ModTextView flRecord,
                                    ImageView ivBubble, ImageView ivTutorSuperLike, LinearLayout llContainer,
                                    RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRecord = flRecord;
        this.ivBubble = ivBubble;
        this.ivTutorSuperLike = ivTutorSuperLike;
        this.llContainer = llContainer;
        this.rootLayout = rootLayout;
    }
}
