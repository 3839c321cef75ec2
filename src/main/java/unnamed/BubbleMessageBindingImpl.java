/*
 * Binds a bubble message layout to a LocationPermissionFragment so that a click on the body text
 * calls onPermissionClick. The constructor maps the views, marks the binding dirty and requests a
 * rebind. setViewModel() and invalidateAll() set bits in mDirtyFlags. executeBindings() consumes
 * those bits to attach or clear one reused click listener. Every read and write of mDirtyFlags is
 * synchronized on the binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class BubbleMessageBindingImpl extends BubbleMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the four-slot array from mapBindings: iv_bubble fills slot 2 and
     * tv_body slot 3. The constructor casts those slots to bubbleIcon and titleText.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bubble, 2);
        sViewsWithIds.put(R.id.tv_body, 3);
    }
    // listeners
    private BubbleClickListener clickListener;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate. The initial -1 keeps
     * hasPendingBindings() true until the constructor's invalidateAll() replaces it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public BubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (ModTextView) bindings[3]
            , (ModTextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes
            // the 0x3 mask in executeBindings().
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
    public void setViewModel(LocationPermissionFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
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
        // Id 1 is the only variable. Any other id returns false and leaves the model untouched. A
        // value of another type throws ClassCastException on the cast.
        if (1 == variableId) {
            setViewModel((LocationPermissionFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LocationPermissionFragment viewModel = this.viewModel;
        unnamed.BubbleMessageBindingImpl.BubbleClickListener viewModelOnPermissionClickAndroidViewViewOnClickListener = null;

        long dirtyInflatedFlags = dirtyFlags & 0x3L;
        // With a null model no listener is built, so the null default reaches setOnClickListener
        // and removes any earlier handler. Example: setViewModel(null) sets 0x1, and 0x1 & 0x3 is
        // nonzero, so the body text ends up with no listener.
        if (dirtyInflatedFlags != 0 && viewModel != null) {
            if (clickListener == null) {
                clickListener = new unnamed.BubbleMessageBindingImpl.BubbleClickListener();
            }
            viewModelOnPermissionClickAndroidViewViewOnClickListener = clickListener.withModel(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bodyText.setOnClickListener(viewModelOnPermissionClickAndroidViewViewOnClickListener);
        }
    }
    public static class BubbleClickListener implements View.OnClickListener{
        private LocationPermissionFragment viewModel;
        public BubbleClickListener withModel(LocationPermissionFragment value) {
            this.viewModel = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here. executeBindings() attaches this instance only after withModel
            // received a non-null model.
            this.viewModel.onPermissionClick(arg0);
        }
    }
}
