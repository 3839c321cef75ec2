/*
 * Binds a layout with a LinearLayout root, a holder found by its binding tag, and four views found
 * by id. setListener() and setMessage() store their value, set bits 0x1 and 0x2, notify observers
 * and request a rebind, while invalidateAll() sets 0x4. executeBindings() takes and clears the
 * bits under the lock, computes values only for the parts whose bits are set, then applies them.
 * The listener becomes a click handler on holder that calls onRowClicked, and the message id
 * becomes holder's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.classmodel.chat.MyMessage;

public class VideoRequestPartnerBindingImpl extends VideoRequestPartnerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Holder is not listed because mapBindings puts it in slot 1 from its binding tag; these
        // ids fill slots 2 to 5.
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bg, 2);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_text_container, 3);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_label, 4);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 5);
    }
    
    /**
     * Created on the first pass that sees a non-null listener and reused afterwards; each later
     * pass re-points it at the current listener.
     */
    private RequestPartnerClickHandler clickHandler;
    
    private long dirtyFlags = -1L;
    
    private final android.widget.LinearLayout rootLayout;
    
    public VideoRequestPartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: root 0, holder 1, and the id-mapped views 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoRequestPartnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first and slot 1 second because the parent takes bgLayout before
        // holder.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[4]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[5]
            );
        // Cleared so the holder's tag carries only the message id written in executeBindings().
        this.holder.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks everything stale; both masks in executeBindings() include it, so the first
            // pass after construction applies the listener and the message even if neither was
            // set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public void setListener(ChatAdapter listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 marks the listener; the lock is the one executeBindings() holds while it
            // reads and resets the flags.
            dirtyFlags |= 0x1L;
        }
        // 1 is the id setVariable() routes to setListener(); observers registered on this binding
        // hear of the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMessage(MyMessage message) {
        this.mMessage = message;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 4 is the id setVariable() routes to setMessage().
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and change nothing; a value of the wrong type for id 1 or 4
        // throws ClassCastException, while null passes the cast.
        if (1 == variableId) {
            setListener((ChatAdapter) variable);
        } else if (4 == variableId) {
            setMessage((MyMessage) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatAdapter listener = mListener;
        MyMessage message = mMessage;
        RequestPartnerClickHandler listenerOnRowClickedAndroidViewViewOnClickListener = null;
        java.lang.String messageId = null;

        // 0x5 is listener bit 0x1 plus full bit 0x4. Example: after only setMessage(), flags are
        // 0x2 and 0x2 & 0x5 is 0, so the click handler is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null listener the local stays null, so holder's click listener is removed
                // below while clickHandler keeps its previous target.
                if (listener != null) {
                    // read listener::onRowClicked
                    if (clickHandler == null) {
                        clickHandler = new RequestPartnerClickHandler();
                    }
                    // For a non-null listener, setListener() returns the handler itself.
                    listenerOnRowClickedAndroidViewViewOnClickListener = clickHandler.setListener(listener);
                }
        }
        // 0x6 is message bit 0x2 plus 0x4; a null message leaves messageId null, which clears
        // holder's tag below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (message != null) {
                    // read message.id
                    messageId = message.getId();
                }
        }
        // Views are touched only after all values are computed, and each update uses the same mask
        // as the computation that fed it.
        if ((dirtyFlags & 0x5L) != 0) {

            this.holder.setOnClickListener(listenerOnRowClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Stores the message id on holder, where the click handler's listener receives holder
            // as the clicked view.
            this.holder.setTag(messageId);
        }
    }
    
    @Override
    public boolean onFieldChange(int fieldId, Object obj, int fieldIdDelta) {
        return false;
    }
    // Listener Stub Implementations
    public static class RequestPartnerClickHandler implements android.view.View.OnClickListener{
        private ChatAdapter value;
        /**
         * Returns null for a null value, so the caller attaches no click listener instead of a
         * handler with no target.
         */
        public RequestPartnerClickHandler setListener(ChatAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view; executeBindings() attaches this handler only after giving
            // it a non-null value.
            this.value.onRowClicked(arg0); 
        }
    }
}
