/*
 * Binds a new-match card to a NewMatchFragment: the bubble, heart and close icons call
 * onSkipClick, onAskKlipClick and onMoreClick. mDirtyFlags uses three bits: 0x1 for a change
 * reported by the observed profile, 0x2 for a new match model and 0x4 for a full invalidate.
 * executeBindings() takes and clears them under the lock and rebinds the listeners only for 0x2 or
 * 0x4. The constructor declares one observable local field, and changes to it arrive through
 * onFieldChange.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class MatchCardBindingImpl extends MatchCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight layout ids fill slots 4 to 11 of the twelve-slot array from mapBindings. Slots 0 to 3
     * (the root, bubble, close and heart icons) are found by layout tags, and the constructor
     * clears those tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.pulsator, 5);
        sViewsWithIds.put(R.id.ll_ava_container, 6);
        sViewsWithIds.put(R.id.iv_big_ava_partner, 7);
        sViewsWithIds.put(R.id.iv_big_ava_my, 8);
        sViewsWithIds.put(R.id.tv_new_match_label, 9);
        sViewsWithIds.put(R.id.tv_new_match_time, 10);
        sViewsWithIds.put(R.id.iv_bubble, 11);
    }
    // listeners
    private MatchFirstClickListener firstClickListener;
    private MatchSecondClickListener secondClickListener;
    private MatchThirdClickListener thirdClickListener;
    /**
     * The initial -1 keeps hasPendingBindings() true until invalidateAll() in the constructor
     * assigns 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    /**
     * Separate from the inherited badgeIcon: this is slot 1, the view that receives the
     * onSkipClick listener.
     */
    private final android.widget.ImageView bubbleIcon;

    public MatchCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MatchCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field. Slot 8 becomes primaryPhoto and slot 7
        // secondaryPhoto, the reverse of their id order in sViewsWithIds.
        super(bindingComponent, root, 1
            , (co.renrara.morkva.utils.customviews.roundview.RoundedImageView) bindings[8]
            , (co.renrara.morkva.utils.customviews.roundview.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (pl.bclogic.pulsator4droid.library.PulsatorLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (ModTextView) bindings[9]
            , (ModTextView) bindings[10]
            );
        this.heartIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bubbleIcon = (android.widget.ImageView) bindings[1];
        this.bubbleIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. Assigning it drops any pending 0x1 or 0x2, but 0x4 still
            // passes the 0x6 mask in executeBindings().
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
    public void setMatchViewModel(NewMatchFragment matchViewModel) {
        this.mMatchViewModel = matchViewModel;
        synchronized(this) {
            // OR keeps a pending 0x1 or 0x4, and 0x2 alone is enough to pass the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMatchProfile(CustomerViewModel Profile) {
        // Only stores the field. It sets no dirty bit, requests no rebind and registers nothing
        // for onFieldChange to report.
        this.mProfile = Profile;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        // Local field 0 is the profile; any other id is ignored and returns false.
        switch (localFieldId) {
        case 0 :
            return onProfileChanged((CustomerViewModel) variable, bindingVariable);
        }
        return false;
    }
    private boolean onProfileChanged(CustomerViewModel Profile, int fieldId) {
        // Only field id 0 sets 0x1 and returns true; any other property id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the match model and id 2 the profile; other ids return false.
        if (1 == variableId) {
            setMatchViewModel((NewMatchFragment) variable);
        } else if (2 == variableId) {
            setMatchProfile((CustomerViewModel) variable);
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
            mDirtyFlags = 0;
        }
        final NewMatchFragment matchViewModel = this.mMatchViewModel;
        unnamed.MatchCardBindingImpl.MatchThirdClickListener matchViewModelOnMoreClickAndroidViewViewOnClickListener = null;
        unnamed.MatchCardBindingImpl.MatchSecondClickListener matchViewModelOnAskKlipClickAndroidViewViewOnClickListener = null;
        unnamed.MatchCardBindingImpl.MatchFirstClickListener matchViewModelOnSkipClickAndroidViewViewOnClickListener = null;

        // The 0x6 mask leaves out 0x1, so a profile change alone rebuilds nothing. Example: flags
        // 0x1 give 0x1 & 0x6 = 0 and skip both blocks, while 0x2 or 0x4 pass.
        long dirtyInflatedFlags = dirtyFlags & 0x6L;
        if (dirtyInflatedFlags != 0 && matchViewModel != null) {
            if (firstClickListener == null) {
                firstClickListener = new unnamed.MatchCardBindingImpl.MatchFirstClickListener();
            }
            matchViewModelOnSkipClickAndroidViewViewOnClickListener = firstClickListener.withModel(matchViewModel);
            if (secondClickListener == null) {
                secondClickListener = new unnamed.MatchCardBindingImpl.MatchSecondClickListener();
            }
            matchViewModelOnAskKlipClickAndroidViewViewOnClickListener = secondClickListener.withModel(matchViewModel);
            if (thirdClickListener == null) {
                thirdClickListener = new unnamed.MatchCardBindingImpl.MatchThirdClickListener();
            }
            matchViewModelOnMoreClickAndroidViewViewOnClickListener = thirdClickListener.withModel(matchViewModel);
        }
        // This runs for 0x2 or 0x4 even when the model is null. In that case the three icons get
        // null listeners and lose their handlers.
        if ((dirtyFlags & 0x6L) != 0) {
            this.heartIcon.setOnClickListener(matchViewModelOnAskKlipClickAndroidViewViewOnClickListener);
            this.closeIcon.setOnClickListener(matchViewModelOnMoreClickAndroidViewViewOnClickListener);
            this.bubbleIcon.setOnClickListener(matchViewModelOnSkipClickAndroidViewViewOnClickListener);
        }
    }
    public static class MatchFirstClickListener implements View.OnClickListener{
        private NewMatchFragment viewModel;
        public MatchFirstClickListener withModel(NewMatchFragment value) {
            this.viewModel = value;
            // Returns null for a null model, so the caller's setOnClickListener clears the
            // handler. The other two listener classes follow the same pattern.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onSkipClick without a null check. It is attached only after withModel received
            // a non-null model.
            this.viewModel.onSkipClick(arg0);
        }
    }
    public static class MatchSecondClickListener implements View.OnClickListener{
        private NewMatchFragment viewModel;
        public MatchSecondClickListener withModel(NewMatchFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onAskKlipClick(arg0);
        }
    }
    public static class MatchThirdClickListener implements View.OnClickListener{
        private NewMatchFragment viewModel;
        public MatchThirdClickListener withModel(NewMatchFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onMoreClick(arg0);
        }
    }
}
