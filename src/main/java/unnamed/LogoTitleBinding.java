/*
 * Abstract binding that exposes two views of its layout, a logo ImageView and a title text view,
 * as public final fields set once by the subclass constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class LogoTitleBinding extends ViewDataBinding {
    public final ImageView logo;
    public final ModTextView title;

    protected LogoTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView logo, ModTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.logo = logo;
        this.title = title;
    }
}
