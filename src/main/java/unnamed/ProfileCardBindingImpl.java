/*
 * Binds a profile card to a MissingValuesFragment so that four views call showDatePicker,
 * selectMale, selectFemale and onContinueClick. setViewModel() sets 0x1 and invalidateAll()
 * assigns 0x2 in mDirtyFlags, and each then requests a rebind. executeBindings() takes and clears
 * the bits under the lock. It points four reused listener objects at the current model and
 * attaches them, or clears all four handlers when the model is null. There are no observable
 * fields, so onFieldChange never marks anything dirty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class ProfileCardBindingImpl extends ProfileCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine layout ids fill slots 5 to 13 of the fourteen-slot array. Slots 0 to 4 come from layout
     * tags, and the constructor clears the markers on all five.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bubble, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_body, 7);
        sViewsWithIds.put(R.id.tv_b_container, 8);
        sViewsWithIds.put(R.id.fl_gender, 9);
        sViewsWithIds.put(R.id.cb_looking_male, 10);
        sViewsWithIds.put(R.id.tv_looking_male, 11);
        sViewsWithIds.put(R.id.cb_looking_female, 12);
        sViewsWithIds.put(R.id.tv_looking_female, 13);
    }
    // listeners
    private ProfileTopClickListener topClickListener;
    private ProfileBottomClickListener bottomClickListener;
    private ProfileLeftClickListener leftClickListener;
    private ProfileRightClickListener rightClickListener;
    /**
     * Bit 0x1 is a new model and 0x2 a full invalidate. The initial -1 keeps hasPendingBindings()
     * true until the constructor's invalidateAll().
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 3, a container kept only here; it receives the selectMale listener.
     */
    private final android.widget.LinearLayout genderContainerImpl;
    /**
     * Slot 4, a container kept only here; it receives the selectFemale listener.
     */
    private final android.widget.LinearLayout lookingContainerImpl;

    public ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order does not follow the parameter order: avatarImage is slot 12, coverImage
        // slot 10 and genderContainer slot 2. Any change to the layout's tags or ids must keep
        // these indexes in step.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (ModTextView) bindings[8]
            , (ModTextView) bindings[7]
            , (ModTextView) bindings[1]
            , (ModTextView) bindings[13]
            , (ModTextView) bindings[11]
            , (ModTextView) bindings[6]
            );
        this.genderContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genderContainerImpl = (android.widget.LinearLayout) bindings[3];
        this.genderContainerImpl.setTag(null);
        this.lookingContainerImpl = (android.widget.LinearLayout) bindings[4];
        this.lookingContainerImpl.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 still passes the 0x3
            // mask in executeBindings().
            mDirtyFlags = 0x2L;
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
    public void setViewModel(MissingValuesFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a model change never cancels a full invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable; other ids return false. A value that is not a
        // MissingValuesFragment throws ClassCastException on the cast.
        if (1 == variableId) {
            setViewModel((MissingValuesFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock hands any bits set by a setter during this pass to the next
            // pass.
            mDirtyFlags = 0;
        }
        final MissingValuesFragment viewModel = this.viewModel;
        unnamed.ProfileCardBindingImpl.ProfileTopClickListener viewModelOnContinueClickAndroidViewViewOnClickListener = null;
        unnamed.ProfileCardBindingImpl.ProfileBottomClickListener viewModelSelectFemaleAndroidViewViewOnClickListener = null;
        unnamed.ProfileCardBindingImpl.ProfileLeftClickListener viewModelShowDatePickerAndroidViewViewOnClickListener = null;
        unnamed.ProfileCardBindingImpl.ProfileRightClickListener viewModelSelectMaleAndroidViewViewOnClickListener = null;

        long dirtyInflatedFlags = dirtyFlags & 0x3L;
        // Each listener is created at most once and then repointed by withModel. Example:
        // setViewModel(m) gives 0x1, and 0x1 & 0x3 = 0x1, so all four listeners now target m. A
        // later setViewModel(n) repoints the same four objects.
        if (dirtyInflatedFlags != 0 && viewModel != null) {
            if (topClickListener == null) {
                topClickListener = new unnamed.ProfileCardBindingImpl.ProfileTopClickListener();
            }
            viewModelOnContinueClickAndroidViewViewOnClickListener = topClickListener.withModel(viewModel);
            if (bottomClickListener == null) {
                bottomClickListener = new unnamed.ProfileCardBindingImpl.ProfileBottomClickListener();
            }
            viewModelSelectFemaleAndroidViewViewOnClickListener = bottomClickListener.withModel(viewModel);
            if (leftClickListener == null) {
                leftClickListener = new unnamed.ProfileCardBindingImpl.ProfileLeftClickListener();
            }
            viewModelShowDatePickerAndroidViewViewOnClickListener = leftClickListener.withModel(viewModel);
            if (rightClickListener == null) {
                rightClickListener = new unnamed.ProfileCardBindingImpl.ProfileRightClickListener();
            }
            viewModelSelectMaleAndroidViewViewOnClickListener = rightClickListener.withModel(viewModel);
        }
        // This runs with a null model too, in which case all four views get null listeners and
        // stop reacting to clicks.
        if ((dirtyFlags & 0x3L) != 0) {
            // Targets: slot 2 genderContainer gets showDatePicker, slot 3 gets selectMale, slot 4
            // gets selectFemale and slot 1 bodyText gets onContinueClick.
            this.genderContainer.setOnClickListener(viewModelShowDatePickerAndroidViewViewOnClickListener);
            this.genderContainerImpl.setOnClickListener(viewModelSelectMaleAndroidViewViewOnClickListener);
            this.lookingContainerImpl.setOnClickListener(viewModelSelectFemaleAndroidViewViewOnClickListener);
            this.bodyText.setOnClickListener(viewModelOnContinueClickAndroidViewViewOnClickListener);
        }
    }
    public static class ProfileBottomClickListener implements View.OnClickListener{
        private MissingValuesFragment viewModel;
        public ProfileBottomClickListener withModel(MissingValuesFragment value) {
            this.viewModel = value;
            // Returns null for a null model so that setOnClickListener clears the handler. The
            // other three listener classes follow the same pattern.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check: this is attached only after withModel received a non-null model.
            this.viewModel.selectFemale(arg0);
        }
    }
    public static class ProfileLeftClickListener implements View.OnClickListener{
        private MissingValuesFragment viewModel;
        public ProfileLeftClickListener withModel(MissingValuesFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.showDatePicker(arg0);
        }
    }
    public static class ProfileRightClickListener implements View.OnClickListener{
        private MissingValuesFragment viewModel;
        public ProfileRightClickListener withModel(MissingValuesFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.selectMale(arg0);
        }
    }
    public static class ProfileTopClickListener implements View.OnClickListener{
        private MissingValuesFragment viewModel;
        public ProfileTopClickListener withModel(MissingValuesFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onContinueClick(arg0);
        }
    }
}
