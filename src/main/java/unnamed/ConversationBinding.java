/*
 * Binds a layout with a title, a ViewSwitcher, a RecyclerView and an arrow image, and passes those
 * four views to ListSwitcherBinding. It also routes clicks on the root RelativeLayout to a
 * DialogsFragment list handler. setListHandler stores the handler and raises bit 0x1.
 * executeBindings swaps the flags out, points one reused ConversationClickListener at the handler
 * and sets it on the root, so a click calls onViewClicked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import co.renrara.morkva.R;

public class ConversationBinding extends ListSwitcherBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four non-root views have entries here, in slots 1 to 4, and the root fills slot 0;
        // the superclass receives them in a different order: arrow, list, title, switcher.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.vs_dialogs, 2);
        sViewsWithIds.put(R.id.rv_messages, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private ConversationClickListener mListener;
    // 0x1: list handler set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ConversationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[1]
            , (android.widget.ViewSwitcher) bindings[2]
            );
        // Kept as a field because executeBindings sets the click listener on this root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x2 alone already makes executeBindings() rebind everything.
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
    public void setListHandler(DialogsFragment listHandler) {
        // Set before the flag is raised so a executeBindings() that sees 0x1 reads this handler.
        this.listHandler = listHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 1 are refused with false; a value that is not a DialogsFragment makes the
        // cast throw ClassCastException.
        if (1 == variableId) {
            setListHandler((DialogsFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The swap is atomic, so a setListHandler on another thread is either handled in this pass
        // or leaves a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogsFragment listHandler = this.listHandler;
        android.view.View.OnClickListener androidViewViewOnClickListenerListHandler = null;

        // Example: after construction and setListHandler(h) the flags are 0x2 | 0x1 = 0x3, so both
        // blocks run; with flags 0 the root keeps whatever listener it already has.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the local stays null, and the cached listener keeps its old
                // handler but is not installed.
                if (listHandler != null) {
                    androidViewViewOnClickListenerListHandler = (((mListener == null) ? (mListener = new ConversationClickListener()) : mListener).setModel(listHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A non-null listener also makes the root clickable; null removes the previous
            // listener but does not reset clickability.
            this.mboundView0.setOnClickListener(androidViewViewOnClickListenerListHandler);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class ConversationClickListener implements android.view.View.OnClickListener{
        private DialogsFragment mModel;
        /**
         * Returns null for a null model so executeBindings() installs no listener.
         */
        public ConversationClickListener setModel(DialogsFragment model) {
            mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached through the path set up by executeBindings only after setModel returned this
            // object for a non-null handler.
            mModel.onViewClicked(arg0); 
        }
    }
}
