/*
 * Holds the views of one bound layout as public final fields that callers read directly, plus the
 * FreestyleFragment model that a subclass binds. setModel is left abstract. CameraBaseBindingImpl
 * passes in the views it finds in the inflated root and implements setModel to wire a click to
 * that model.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CameraBaseBinding extends ViewDataBinding {

    // views
    public final co.renrara.morkva.utils.customviews.MyCameraView cameraSurface;
    public final co.renrara.morkva.utils.customviews.circle.Circle circleProgress;
    public final co.renrara.morkva.utils.customviews.CounterView counterView;
    public final android.widget.FrameLayout flCounter;
    public final android.widget.ImageView ivFaceframe;
    public final android.widget.ImageView ivRec;
    public final android.widget.RelativeLayout llTopBar;
    public final android.widget.RelativeLayout rootLayout;
    // variables
    protected FreestyleFragment mModel;

    /**
     * The view arguments after localFieldCount must arrive in this order, which differs from the
     * field order; the subclass passes rootLayout last, from slot 0.
     */
    protected CameraBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, co.renrara.morkva.utils.customviews.MyCameraView cameraSurface, co.renrara.morkva.utils.customviews.circle.Circle circleProgress, co.renrara.morkva.utils.customviews.CounterView counterView, android.widget.FrameLayout flCounter, android.widget.ImageView ivFaceframe, android.widget.ImageView ivRec, android.widget.RelativeLayout llTopBar, android.widget.RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cameraSurface = cameraSurface;
        this.circleProgress = circleProgress;
        this.counterView = counterView;
        this.flCounter = flCounter;
        this.ivFaceframe = ivFaceframe;
        this.ivRec = ivRec;
        this.llTopBar = llTopBar;
        this.rootLayout = rootLayout;
    }
    public abstract void setModel(FreestyleFragment model);

}
