/*
 * Holds final references to the images, containers and text views of a profile card, plus the
 * MissingValuesFragment model. ProfileCardBindingImpl passes the views in from its mapped bindings
 * and implements setViewModel. That setter wires four click handlers: on genderContainer, on
 * bodyText, and on two containers kept only in the implementation.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    /**
     * Source of the four click handlers; executeBindings() in the implementation reads it once per
     * pass.
     */
    protected MissingValuesFragment viewModel;
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView coverImage;
    public final android.widget.LinearLayout genderContainer;
    public final android.widget.LinearLayout lookingContainer;
    public final android.widget.ImageView iconImage;
    public final ModTextView nameText;
    public final ModTextView ageText;
    public final ModTextView bodyText;
    public final ModTextView cityText;
    public final ModTextView jobText;
    public final ModTextView tagText;

    protected ProfileCardBinding(DataBindingComponent _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.ImageView avatarImage,
        android.widget.ImageView coverImage,
        android.widget.LinearLayout genderContainer,
        android.widget.LinearLayout lookingContainer,
        android.widget.ImageView iconImage,
        ModTextView nameText,
        ModTextView ageText,
        ModTextView bodyText,
        ModTextView cityText,
        ModTextView jobText,
        ModTextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.genderContainer = genderContainer;
        this.lookingContainer = lookingContainer;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.bodyText = bodyText;
        this.cityText = cityText;
        this.jobText = jobText;
        this.tagText = tagText;
    }
    /**
     * Implementations mark the model dirty and request a rebind. Passing null detaches all four
     * handlers on the next pass.
     */
    public abstract void setViewModel(MissingValuesFragment viewModel);

}
