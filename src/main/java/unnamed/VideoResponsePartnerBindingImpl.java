/*
 * Binds a layout with a LinearLayout root, an avatar and overlay label found by binding tag, and
 * three more views found by id. setListener() and setMessage() store their value, set bits 0x1 and
 * 0x2, notify observers and request a rebind, while invalidateAll() sets 0x4. executeBindings()
 * takes and clears the bits under the lock and re-applies only the changed parts. A handler
 * calling the listener's onRowAction goes on the avatar, and the message's id and overlay text go
 * to the avatar's tag and the overlay label.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.classmodel.chat.MyMessage;

public class VideoResponsePartnerBindingImpl extends VideoResponsePartnerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 5; slot 1, the overlay label, and slot 2, the avatar, come
        // from their binding tags, and slot 0 is the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.fl_text, 3);
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_play_img, 4);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_time, 5);
    }
    
    /**
     * Created on the first pass with a non-null listener and reused, being re-pointed at the
     * current listener on each later pass.
     */
    private ResponsePartnerClickHandler clickHandler;
    
    private long dirtyFlags = -1L;
    
    private final android.widget.LinearLayout rootLayout;
    
    public VideoResponsePartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: root 0, overlay label 1, avatar 2, and ids 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoResponsePartnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order 3, 2, 4, 1, 5; the root, slot 0, stays
        // here as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (co.renrara.morkva.utils.customviews.roundview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[1]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[5]
            );
        // Clears the binding tags on the avatar, root and overlay label; the avatar's tag is later
        // rewritten with the message id.
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        // Full bit 0x4 is part of both masks in executeBindings(), so the first pass after
        // construction applies the listener and the message even if neither was set.
        synchronized(this) {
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
            // Bit 0x1 marks the listener; the shared lock keeps this from racing the
            // read-and-reset in executeBindings().
            dirtyFlags |= 0x1L;
        }
        // 1 is the id setVariable() routes to setListener(); observers of this binding hear the
        // change.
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
        // Unknown ids return false and change nothing; for id 1 or 4 a value of the wrong type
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
        ResponsePartnerClickHandler listenerOnRowActionAndroidViewViewOnClickListener = null;
        java.lang.String messageId = null;
        java.lang.String messageOverlayText = null;

        // 0x5 is listener bit 0x1 plus 0x4. Example: flags 0x3 after both setters match both
        // masks, so both blocks run in one pass.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null listener keeps the local null, removing the avatar's click listener below
                // while clickHandler keeps its old target.
                if (listener != null) {
                    // read listener::onRowAction
                    if (clickHandler == null) {
                        clickHandler = new ResponsePartnerClickHandler();
                    }
                    listenerOnRowActionAndroidViewViewOnClickListener = clickHandler.setListener(listener);
                }
        }
        // 0x6 is message bit 0x2 plus 0x4; a null message leaves both strings null, clearing the
        // tag and passing null text below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (message != null) {
                    // read message.id
                    messageId = message.getId();
                    // read message.overlayText
                    messageOverlayText = message.getOverlayText();
                }
        }
        // Views change only after every value is computed, each update guarded by the mask of the
        // computation that fed it.
        if ((dirtyFlags & 0x5L) != 0) {

            this.avatar.setOnClickListener(listenerOnRowActionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Tag and overlay text are written together because both derive from the message bit.
            this.avatar.setTag(messageId);
            TextViewBindingAdapter.setText(this.overlayLabel, messageOverlayText);
        }
    }
    
    @Override
    public boolean onFieldChange(int fieldId, Object obj, int fieldIdDelta) {
        return false;
    }
    // Listener Stub Implementations
    public static class ResponsePartnerClickHandler implements android.view.View.OnClickListener{
        private ChatAdapter value;
        /**
         * A null value yields null so the avatar never gets a handler without a target.
         */
        public ResponsePartnerClickHandler setListener(ChatAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Receives the avatar, whose tag carries the message id; executeBindings() attaches
            // this handler only after giving it a non-null value.
            this.value.onRowAction(arg0); 
        }
    }
}
