/*
 * Holds final references to the photos, icons, containers and labels of a new-match card, plus a
 * CustomerViewModel profile and a NewMatchFragment model. MatchCardBindingImpl passes the views in
 * from its mapped bindings and implements both setters. Only the NewMatchFragment model reaches
 * the views. It drives the click handlers of two icons declared here and of one view held in the
 * implementation.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class MatchCardBinding extends ViewDataBinding {
    /**
     * Set by setMatchProfile; executeBindings() in the implementation does not read it.
     */
    protected CustomerViewModel mProfile;
    /**
     * Source of the three click handlers attached during executeBindings().
     */
    protected NewMatchFragment mMatchViewModel;
    public final co.renrara.morkva.utils.customviews.roundview.RoundedImageView primaryPhoto;
    public final co.renrara.morkva.utils.customviews.roundview.RoundedImageView secondaryPhoto;
    public final android.widget.ImageView badgeIcon;
    public final android.widget.ImageView heartIcon;
    public final android.widget.ImageView closeIcon;
    public final android.widget.LinearLayout avatarContainer;
    public final pl.bclogic.pulsator4droid.library.PulsatorLayout pulsator;
    public final android.widget.RelativeLayout titleBar;
    public final co.renrara.morkva.utils.customviews.ModTextView newMatchLabel;
    public final co.renrara.morkva.utils.customviews.ModTextView newMatchTime;

    protected MatchCardBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, co.renrara.morkva.utils.customviews.roundview.RoundedImageView primaryPhoto,
        co.renrara.morkva.utils.customviews.roundview.RoundedImageView secondaryPhoto,
        android.widget.ImageView badgeIcon,
        android.widget.ImageView heartIcon,
        android.widget.ImageView closeIcon,
        android.widget.LinearLayout avatarContainer,
        pl.bclogic.pulsator4droid.library.PulsatorLayout pulsator,
        android.widget.RelativeLayout titleBar,
        co.renrara.morkva.utils.customviews.ModTextView newMatchLabel,
        co.renrara.morkva.utils.customviews.ModTextView newMatchTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryPhoto = primaryPhoto;
        this.secondaryPhoto = secondaryPhoto;
        this.badgeIcon = badgeIcon;
        this.heartIcon = heartIcon;
        this.closeIcon = closeIcon;
        this.avatarContainer = avatarContainer;
        this.pulsator = pulsator;
        this.titleBar = titleBar;
        this.newMatchLabel = newMatchLabel;
        this.newMatchTime = newMatchTime;
    }
    /**
     * Implementations mark the model dirty and request a rebind. Passing null detaches all three
     * handlers.
     */
    public abstract void setMatchViewModel(NewMatchFragment matchViewModel);

    /**
     * Implementations only store the value and request no rebind.
     */
    public abstract void setMatchProfile(CustomerViewModel mProfile);

}
