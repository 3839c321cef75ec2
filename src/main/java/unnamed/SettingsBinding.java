package unnamed;

import android.view.View;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.SettingsActivity;

public class SettingsBinding extends SettingsBindingBase  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 16 through 27. Slots 1 through 15 have no id entry and have their tags
     * cleared in the constructor; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 16);
        sViewsWithIds.put(R.id.iv_my_ava, 17);
        sViewsWithIds.put(R.id.et_hometown, 18);
        sViewsWithIds.put(R.id.tv_gender_label, 19);
        sViewsWithIds.put(R.id.modTextView11, 20);
        sViewsWithIds.put(R.id.ms_prox_range, 21);
        sViewsWithIds.put(R.id.modTextView10, 22);
        sViewsWithIds.put(R.id.ms_age_range, 23);
        sViewsWithIds.put(R.id.csEnableLocation, 24);
        sViewsWithIds.put(R.id.tv_language_label, 25);
        sViewsWithIds.put(R.id.tv_language, 26);
        sViewsWithIds.put(R.id.tv_premium_info, 27);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout rootView;
    /**
     * The private views here are the click targets and the user-name text that this class writes
     * to; each comes from a fixed slot in the constructor.
     */
    private final android.widget.ImageView backButton;
    private final android.widget.FrameLayout privacyContainer;
    private final android.widget.FrameLayout termsContainer;
    private final android.widget.FrameLayout paymentContainer;
    private final co.renrara.morkva.utils.customviews.ModTextView signOutView;
    private final co.renrara.morkva.utils.customviews.ModTextView deleteAccountView;
    private final co.renrara.morkva.utils.customviews.ModTextView userNameText;
    private final android.widget.ImageView avatarChangeButton;
    private final android.widget.RelativeLayout lookingGenderContainer;
    private final android.widget.RelativeLayout languageContainer;
    // listeners
    private SettingsBinding.BackClickListener backListener;
    /**
     * Like backListener, each listener field starts null, is created on the first pass with a
     * non-null activity and is then reused, with setValue pointing it at the current activity.
     */
    private SettingsBinding.PaymentClickListener paymentListener;
    private SettingsBinding.TermsClickListener termsListener;
    private SettingsBinding.LookingGenderClickListener lookingGenderListener;
    private SettingsBinding.DeleteAccountClickListener deleteAccountListener;
    private SettingsBinding.AvatarClickListener avatarListener;
    private SettingsBinding.SignOutClickListener signOutListener;
    private SettingsBinding.PrivacyPolicyClickListener privacyListener;
    private SettingsBinding.LanguageClickListener languageListener;

    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-eight slots: index 0 is the root, 1 to 15 carry no id entry, and 16 to 27 are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that setUser uses. Arguments
        // follow the base constructor's order: slot 24 (csEnableLocation) comes first as a
        // SwitchCompat, and slot 21 arrives as a CrystalSeekbar.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.SwitchCompat) bindings[24]
            , (android.widget.EditText) bindings[18]
            , (co.renrara.morkva.utils.customviews.roundview.RoundedImageView) bindings[17]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[22]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[20]
            , (com.crystal.seekbar.widgets.CrystalRangeSeekbar) bindings[23]
            , (com.crystal.seekbar.widgets.CrystalSeekbar) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[8]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[3]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[19]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[26]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[25]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[6]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[2]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[27]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[7]
            );
        // Each remaining slot is cast, stored and cleared of its tag; every cast must match the
        // layout's view type, or construction throws ClassCastException.
        this.rootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.privacyContainer = (android.widget.FrameLayout) bindings[10];
        this.privacyContainer.setTag(null);
        this.termsContainer = (android.widget.FrameLayout) bindings[11];
        this.termsContainer.setTag(null);
        this.paymentContainer = (android.widget.FrameLayout) bindings[12];
        this.paymentContainer.setTag(null);
        this.signOutView = (co.renrara.morkva.utils.customviews.ModTextView) bindings[13];
        this.signOutView.setTag(null);
        this.deleteAccountView = (co.renrara.morkva.utils.customviews.ModTextView) bindings[14];
        this.deleteAccountView.setTag(null);
        this.userNameText = (co.renrara.morkva.utils.customviews.ModTextView) bindings[15];
        this.userNameText.setTag(null);
        this.avatarChangeButton = (android.widget.ImageView) bindings[4];
        this.avatarChangeButton.setTag(null);
        this.lookingGenderContainer = (android.widget.RelativeLayout) bindings[5];
        this.lookingGenderContainer.setTag(null);
        this.languageContainer = (android.widget.RelativeLayout) bindings[9];
        this.languageContainer.setTag(null);
        // These inherited views receive text from the view model, so their tags are cleared too.
        this.lookingAgeText.setTag(null);
        this.genderText.setTag(null);
        this.lookingGenderText.setTag(null);
        this.nameAgeText.setTag(null);
        this.rangeText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes every text and listener even before
        // either variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so a full rebind refreshes texts and
                // listeners alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(SettingsActivity Activity) {
        // The activity is stored before the flag is raised, so the pass that bit 0x2 schedules
        // sees it.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the activity's variable id in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUser(SettingsViewModel User) {
        // Registering before assigning points observable slot 0 at the new model, so its later
        // change events arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the user's variable id in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other local field id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(SettingsViewModel User, int fieldId) {
        // Only field id 0 marks the user dirty and returns true; any other field id leaves the
        // flags unchanged and returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 1 must be a SettingsActivity and 2 a SettingsViewModel; a wrong type throws
        // ClassCastException, and unknown ids return false.
        if (1 == variableId) {
            setActivity((SettingsActivity) variable);
        } else if (2 == variableId) {
            setUser((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The atomic read-and-clear means a setter running during this pass sets bits that survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userMessengerVersion = null;
        java.lang.String userAge = null;
        // Both variables are copied to locals once, so the whole pass works from a single pair of
        // values.
        co.renrara.morkva.ui.activity.SettingsActivity activity = this.activity;
        android.view.View.OnClickListener activityOnLanguageClickAndroidViewViewOnClickListener = null;
        java.lang.String userRange = null;
        android.view.View.OnClickListener activityOnPrivacyPolicyClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnClickQBSignOutAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnBackAndroidViewViewOnClickListener = null;
        java.lang.String userAgeAndUserName = null;
        android.view.View.OnClickListener activityOnPaymentClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnTermOfUsageClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnLookingGenderClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnDeleteAccountAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityChangeAvatarAndroidViewViewOnClickListener = null;
        java.lang.String userGender = null;
        SettingsViewModel user = this.user;
        java.lang.String userAge_ = null;

        // Example: after setUser alone the flags are 0x1. 0x1 & 0x5 is nonzero, so the labels are
        // fetched; 0x1 & 0x6 is zero, so the listeners stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null user every label stays null, and the six text views below receive
                // null text.
                if (user != null) {
                    // userMessengerVersion holds the version label, userAgeAndUserName the
                    // gender, userAge the looking age, userAge_ the name-age, and userGender the
                    // looking gender.
                    userMessengerVersion = user.getVersionLabel();
                    userAge = user.getLookingForAgeLabel();
                    userRange = user.getRangeLabel();
                    userAge_ = user.getNameAndAge();
                    userAgeAndUserName = user.getGenderLabel();
                    userGender = user.getLookingForGenderLabel();
                }
        }
        // Example: after setActivity alone the flags are 0x2. 0x2 & 0x6 is nonzero, so all nine
        // listeners are refreshed, and the texts are not touched.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity every listener variable stays null, and each view below has
                // its click listener removed.
                if (activity != null) {
                    // Each line lazily creates its listener. setValue then stores the activity and
                    // returns the listener itself, or null for a null activity.
                    activityOnLanguageClickAndroidViewViewOnClickListener = (((languageListener == null) ? (languageListener = new LanguageClickListener()) : languageListener).setValue(activity));
                    activityOnPrivacyPolicyClickAndroidViewViewOnClickListener = (((privacyListener == null) ? (privacyListener = new PrivacyPolicyClickListener()) : privacyListener).setValue(activity));
                    activityOnClickQBSignOutAndroidViewViewOnClickListener = (((signOutListener == null) ? (signOutListener = new SignOutClickListener()) : signOutListener).setValue(activity));
                    activityOnBackAndroidViewViewOnClickListener = (((backListener == null) ? (backListener = new BackClickListener()) : backListener).setValue(activity));
                    activityOnPaymentClickAndroidViewViewOnClickListener = (((paymentListener == null) ? (paymentListener = new PaymentClickListener()) : paymentListener).setValue(activity));
                    activityOnTermOfUsageClickAndroidViewViewOnClickListener = (((termsListener == null) ? (termsListener = new TermsClickListener()) : termsListener).setValue(activity));
                    activityOnLookingGenderClickAndroidViewViewOnClickListener = (((lookingGenderListener == null) ? (lookingGenderListener = new LookingGenderClickListener()) : lookingGenderListener).setValue(activity));
                    activityOnDeleteAccountAndroidViewViewOnClickListener = (((deleteAccountListener == null) ? (deleteAccountListener = new DeleteAccountClickListener()) : deleteAccountListener).setValue(activity));
                    activityChangeAvatarAndroidViewViewOnClickListener = (((avatarListener == null) ? (avatarListener = new AvatarClickListener()) : avatarListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text writes happen only in this branch, so a pass triggered by the activity alone
            // leaves the texts as they were.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lookingAgeText, userAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, userAgeAndUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lookingGenderText, userGender);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameAgeText, userAge_);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rangeText, userRange);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userMessengerVersion);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing a null listener here removes that view's click handling until a later pass
            // supplies an activity.
            this.backButton.setOnClickListener(activityOnBackAndroidViewViewOnClickListener);
            this.privacyContainer.setOnClickListener(activityOnPrivacyPolicyClickAndroidViewViewOnClickListener);
            this.termsContainer.setOnClickListener(activityOnTermOfUsageClickAndroidViewViewOnClickListener);
            this.paymentContainer.setOnClickListener(activityOnPaymentClickAndroidViewViewOnClickListener);
            this.signOutView.setOnClickListener(activityOnClickQBSignOutAndroidViewViewOnClickListener);
            this.deleteAccountView.setOnClickListener(activityOnDeleteAccountAndroidViewViewOnClickListener);
            this.avatarChangeButton.setOnClickListener(activityChangeAvatarAndroidViewViewOnClickListener);
            this.lookingGenderContainer.setOnClickListener(activityOnLookingGenderClickAndroidViewViewOnClickListener);
            this.languageContainer.setOnClickListener(activityOnLanguageClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        /**
         * Returning null for a null activity lets executeBindings clear the view's listener rather
         * than keep a stale one.
         */
        public BackClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onBack on whichever activity the last setValue stored.
            value.onBack(arg0); 
        }
    }
    public static class PaymentClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public PaymentClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on paymentContainer.
            value.onPaymentClick(arg0); 
        }
    }
    public static class TermsClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public TermsClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on termsContainer.
            value.onTermOfUsageClick(arg0); 
        }
    }
    public static class LookingGenderClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public LookingGenderClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on lookingGenderContainer.
            value.onLookingGenderClick(arg0); 
        }
    }
    public static class DeleteAccountClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public DeleteAccountClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on deleteAccountView.
            value.onDeleteAccount(arg0); 
        }
    }
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public AvatarClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on avatarChangeButton.
            value.changeAvatar(arg0); 
        }
    }
    public static class SignOutClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public SignOutClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on signOutView.
            value.onClickQBSignOut(arg0); 
        }
    }
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public PrivacyPolicyClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on privacyContainer.
            value.onPrivacyPolicyClick(arg0); 
        }
    }
    public static class LanguageClickListener implements android.view.View.OnClickListener{
        private SettingsActivity value;
        public LanguageClickListener setValue(SettingsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Handles taps on languageContainer, the last of the nine targets.
            value.onLanguageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
