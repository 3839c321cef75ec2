package unnamed;

import android.view.View;

import co.renrara.morkva.R;

public class ChatVideoBinding extends ChatVideoBindingBase  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Layout ids map to slots 2 through 11 of the bindings array; slot 0 is the root, and slot 1
     * has no id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.rl_replay, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.v_bg_anim, 7);
        sViewsWithIds.put(R.id.ll_no_video, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_body, 10);
        sViewsWithIds.put(R.id.ll_progresses, 11);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private ChatVideoBinding.ItemClickListener itemClickListener;

    public ChatVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, matching the indices 0 to 11 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed for change events. Each cast must match the
        // layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[10]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[9]
            , (android.view.View) bindings[7]
            , (co.renrara.morkva.utils.customviews.MyVideoView) bindings[2]
            );
        // playButton comes from slot 1, the only child without an id entry, and it has its tag
        // cleared here along with the root.
        this.playButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so a full rebind also reattaches the listener.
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
    public void setChatItem(ChatItem ChatItem) {
        this.chatItem = ChatItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for variable id 1; a value of another type there throws
        // ClassCastException.
        if (1 == variableId) {
            setChatItem((ChatItem) variable);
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
        ChatItem chatItem = this.chatItem;
        android.view.View.OnClickListener chatVideoChatVideoClickListener = null;

        // Example: after setChatItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is rebuilt. With a null item it stays null, and the play button's click
        // listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (chatItem != null) {
                    // The listener is created on first need and then reused; setValue swaps in the
                    // current item.
                    chatVideoChatVideoClickListener = (((itemClickListener == null) ? (itemClickListener = new ItemClickListener()) : itemClickListener).setValue(chatItem));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.playButton.setOnClickListener(chatVideoChatVideoClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private ChatItem value;
        public ItemClickListener setValue(ChatItem value) {
            this.value = value;
            // Returning null for a null item lets executeBindings clear the view's listener
            // instead of installing one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatItem
        flag 1 (0x2L): null
    flag mapping end*/
}
