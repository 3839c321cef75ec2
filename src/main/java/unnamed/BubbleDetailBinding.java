/*
 * Binds a detailed bubble layout to a BlockedVideoFragment so that a click on the secondary text
 * calls the fragment's onRetryClick. Icon, title and body are found by id into slots 2 to 4, and
 * the root and secondary text come from binding tags in slots 0 and 1. setHandler sets a change
 * bit and requests a rebind. executeBindings takes and clears the flags under the lock and
 * attaches or removes the one click listener.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;

public class BubbleDetailBinding extends BubbleDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_bubble, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_body, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private BubbleDetailClickListener clickListener;

    // General variables
    // 0x1: handler changed, 0x2: everything invalidated
    private long dirtyFlags = -1;
    public BubbleDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 5 is one more than the highest index, 4, used by the body text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private BubbleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[4]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[1]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // secondaryText is assigned by the superclass constructor, so its tag is cleared only
        // after super has returned.
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidate bit 0x2 set, so the first pass runs the listener wiring.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(BlockedVideoFragment handler) {
        this.handler = handler;
        synchronized(this) {
            // OR keeps any pending 0x2: setting the handler before the first pass yields 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the only one handled; others return false.
        if (1 == variableId) {
            setHandler((BlockedVideoFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock means a handler set during the pass marks
            // new bits instead of vanishing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BlockedVideoFragment handler = this.handler;
        BubbleDetailClickListener handlerOnRetryClickAndroidViewViewOnClickListener = null;

        // Either bit in 0x3 is enough to rebuild the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    // read handler::onRetryClick
                    handlerOnRetryClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new BubbleDetailClickListener()) : clickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here, as happens with no handler, removes any listener set before.
            this.secondaryText.setOnClickListener(handlerOnRetryClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BubbleDetailClickListener implements android.view.View.OnClickListener{
        private BlockedVideoFragment value;
        public BubbleDetailClickListener setValue(BlockedVideoFragment value) {
            this.value = value;
            // Returns null for a null handler so no listener is attached for it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRetryClick(view); 
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }
}
