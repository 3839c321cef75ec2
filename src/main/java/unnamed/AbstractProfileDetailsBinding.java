/*
 * Defines the binding for a profile details screen: an image plus name-and-age, hometown,
 * interests and proximity views, all passed in once by a subclass constructor. The view fields are
 * final and public, so other code reaches them directly. The handler is protected and changes only
 * through the abstract setHandler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class AbstractProfileDetailsBinding extends ViewDataBinding {
    public final ImageView profileImage;
    public final ImageView proximityIcon;
    public final LinearLayout hometownLayout;
    public final ModTextView hometownText;
    public final ModTextView interestsText;
    public final ModTextView nameAgeText;
    public final ModTextView proximityText;
    /**
     * Null until setHandler runs; the subclass reads it when it attaches click listeners.
     */
    protected ProfileFragment handler;

    protected AbstractProfileDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView profileImage, ImageView proximityIcon, LinearLayout hometownLayout
        , ModTextView hometownText, ModTextView interestsText, ModTextView nameAgeText, ModTextView proximityText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.proximityIcon = proximityIcon;
        this.hometownLayout = hometownLayout;
        this.hometownText = hometownText;
        this.interestsText = interestsText;
        this.nameAgeText = nameAgeText;
        this.proximityText = proximityText;
    }

    public abstract void setHandler(ProfileFragment handler);
}
