/*
 * Keeps the settings screen's views as public final fields, set once by the constructor from what
 * the subclass passes, so callers reach each view directly without looking it up. The screen's two
 * variables sit in protected fields that the subclass fills through setActivity and setUser, and
 * this class only declares those setters. The root, the binding component and the count of
 * observed fields go to ViewDataBinding, which does the change tracking.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.RelativeLayout;

import co.renrara.morkva.ui.activity.SettingsActivity;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;
import com.crystal.seekbar.widgets.CrystalRangeSeekbar;
import com.crystal.seekbar.widgets.CrystalSeekbar;

/**
 * Base of the fragment_settings binding: the settings screen's views, the SettingsActivity their clicks go to and the SettingsViewModel their texts come from.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {

    /**
     * Each view reference is final, so it is fixed for the life of this binding and is whatever
     * object the subclass handed to the constructor.
     */
    public final SwitchCompat notificationSwitch;
    public final EditText hometown;
    public final RoundedImageView avatar;
    public final ModTextView modTextView10;
    public final ModTextView modTextView11;
    public final CrystalRangeSeekbar ageRangeSeekbar;
    public final CrystalSeekbar distanceSeekbar;
    public final RelativeLayout rlTitle;
    public final ModTextView lookingAgeText;
    public final ModTextView genderText;
    public final ModTextView tvGenderLabel;
    public final ModTextView languageText;
    public final ModTextView tvLanguageLabel;
    public final ModTextView lookingGenderText;
    public final ModTextView nameAgeText;
    public final ModTextView paymentTypeText;
    public final ModTextView rangeText;

    /**
     * Protected so that the subclass implementing the setters can store the activity and the view
     * model and read them when it binds.
     */
    protected SettingsActivity activity;
    protected SettingsViewModel user;

    protected SettingsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SwitchCompat notificationSwitch
        , EditText hometown
        , RoundedImageView avatar
        , ModTextView modTextView10
        , ModTextView modTextView11
        , CrystalRangeSeekbar ageRangeSeekbar
        , CrystalSeekbar distanceSeekbar
        , RelativeLayout rlTitle
        , ModTextView lookingAgeText
        , ModTextView genderText
        , ModTextView tvGenderLabel
        , ModTextView languageText
        , ModTextView tvLanguageLabel
        , ModTextView lookingGenderText
        , ModTextView nameAgeText
        , ModTextView paymentTypeText
        , ModTextView rangeText
    ) {
        // The superclass must be set up first with the root and localFieldCount, which is how many
        // observable fields the binding will watch.
        super(bindingComponent, root, localFieldCount);
        this.notificationSwitch = notificationSwitch;
        this.hometown = hometown;
        this.avatar = avatar;
        this.modTextView10 = modTextView10;
        this.modTextView11 = modTextView11;
        this.ageRangeSeekbar = ageRangeSeekbar;
        this.distanceSeekbar = distanceSeekbar;
        this.rlTitle = rlTitle;
        this.lookingAgeText = lookingAgeText;
        this.genderText = genderText;
        this.tvGenderLabel = tvGenderLabel;
        this.languageText = languageText;
        this.tvLanguageLabel = tvLanguageLabel;
        this.lookingGenderText = lookingGenderText;
        this.nameAgeText = nameAgeText;
        this.paymentTypeText = paymentTypeText;
        this.rangeText = rangeText;
    }

    /**
     * Abstract, so what a set activity or user changes on screen is decided by the subclass alone.
     */
    public abstract void setActivity(SettingsActivity activity);

    public abstract void setUser(SettingsViewModel user);
}
