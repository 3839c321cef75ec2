/*
 * Turns the handler variable into a click listener on the root LinearLayout. setHandler(), or
 * setVariable() with id 1, stores the handler and sets dirty bit 1, while invalidateAll() sets bit
 * 2. The pending rebind then calls executeBindings(), which takes and clears the flags under the
 * lock. If either bit is set, it wraps the handler in the reused ClickListener and installs it on
 * the root. A click on the root then calls the handler's deleteDialog with the clicked view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class DialogWithoutMessagesBindingImpl extends DialogWithoutMessagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives each id its slot index. Slot 0 is reserved for the root, which accounts for the
        // five slots mapBindings is asked for.
        sViewsWithIds.put(R.id.iv_unread, 1);
        sViewsWithIds.put(R.id.dialogProfileImage, 2);
        sViewsWithIds.put(R.id.iv_online, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    // reused across rebinds
    private ClickListener handlerClickListener;

    private final LinearLayout container;
    
    /**
     * Bit 1 tracks the handler and bit 2 marks a full refresh. It starts all ones, so hasPendingBindings() reports
     * work immediately.
     */
    private long mDirtyFlags = -1L;

    public DialogWithoutMessagesBindingImpl(DataBindingComponent bindingComponent, View root_) {   
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
    }

    private DialogWithoutMessagesBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) { 
        // The base takes slot 2 as avatar, slot 3 (iv_online) as iconLeft, slot 1 (iv_unread) as
        // iconRight and slot 4 as nameView.
        super(bindingComponent, root_, 0
            , (RoundedImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ModTextView) bindings[4]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 so that bit 1 stays free for setHandler. Both fall inside mask 3 in executeBindings().
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(DialogsWithoutMessagesAdapter.DialogClickListener handler) {
        // The handler is stored before the bit is raised, so the next executeBindings() reads the new value.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setHandler((DialogsWithoutMessagesAdapter.DialogClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the null check and setValue both see the same handler.
        DialogsWithoutMessagesAdapter.DialogClickListener handler = this.handler;
        ClickListener handlerDeleteDialogAndroidViewViewOnClickListener = null;

        // Worked case: after construction the flags are 2, and a later setHandler makes them 3.
        // Since 3 & 3 is non-zero, the listener is rebuilt and set again.
        if ((dirtyFlags & 3) != 0) {



                // A null handler leaves the listener variable null, so the root's click listener
                // is cleared below.
                if (handler != null) {
                    // read handler::deleteDialog
                    handlerDeleteDialogAndroidViewViewOnClickListener = (((handlerClickListener == null) ? (handlerClickListener = new ClickListener()) : handlerClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 3) != 0) {

            this.container.setOnClickListener(handlerDeleteDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the handler that each click is forwarded to. It is replaced on every rebind
         * through setValue.
         */
        private DialogsWithoutMessagesAdapter.DialogClickListener value;
        /**
         * Returns this only for a non-null handler, which lets executeBindings() pass the result
         * straight to setOnClickListener.
         */
        public ClickListener setValue(DialogsWithoutMessagesAdapter.DialogClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings() installs this instance only after setValue with
            // a non-null handler.
            this.value.deleteDialog(arg0); 
        }
    }
    

    
}
