/*
 * Declares the shared surface of a picker binding: eight public view references, including
 * indicators, labels, a thumbnail and a top bar, fixed by the subclass constructor. It also holds
 * an AvatarPickerFragment handler that the subclass stores through setHandler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class GalleryPickerBaseBinding extends ViewDataBinding {
    /**
     * Read by the subclass's executeBindings; when null, the picker options and thumbnail get no
     * click listeners.
     */
    protected AvatarPickerFragment handler;

    protected GalleryPickerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View indicatorCamera
        , android.view.View indicatorGallery
        , android.view.View indicatorKlip
        , android.widget.ImageView thumbnail
        , android.widget.RelativeLayout topBar
        , co.renrara.morkva.utils.customviews.ModTextView labelOne
        , co.renrara.morkva.utils.customviews.ModTextView labelThree
        , co.renrara.morkva.utils.customviews.ModTextView labelTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorCamera = indicatorCamera;
        this.indicatorGallery = indicatorGallery;
        this.indicatorKlip = indicatorKlip;
        this.thumbnail = thumbnail;
        this.topBar = topBar;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }
    public abstract void setHandler(AvatarPickerFragment handler);

    public final android.view.View indicatorCamera;
    public final android.view.View indicatorGallery;
    public final android.view.View indicatorKlip;
    public final android.widget.ImageView thumbnail;
    public final android.widget.RelativeLayout topBar;
    public final co.renrara.morkva.utils.customviews.ModTextView labelOne;
    public final co.renrara.morkva.utils.customviews.ModTextView labelThree;
    public final co.renrara.morkva.utils.customviews.ModTextView labelTwo;
}
