package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holds a pulse loader and two text views of a bound layout as public final fields, plus the
 * FragmentFeedItemLast model that a subclass binds; setModel is left abstract. LoginPulseBinding
 * finds the views in the inflated root and implements setModel.
 */
public abstract class LoginPulseBaseBinding extends ViewDataBinding {

    // views
    public final co.renrara.morkva.utils.customviews.ModTextView modText;
    public final co.renrara.morkva.utils.customviews.PulseLoadView pulseLoad;
    public final co.renrara.morkva.utils.customviews.ModTextView titleText;
    // variables
    protected FragmentFeedItemLast mModel;

    /**
     * Views must arrive in this order; the subclass passes modText from slot 3, pulseLoad from
     * slot 2 and titleText from slot 1.
     */
    protected LoginPulseBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, co.renrara.morkva.utils.customviews.ModTextView modText, co.renrara.morkva.utils.customviews.PulseLoadView pulseLoad, co.renrara.morkva.utils.customviews.ModTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.modText = modText;
        this.pulseLoad = pulseLoad;
        this.titleText = titleText;
    }
    public abstract void setModel(FragmentFeedItemLast model);

}
