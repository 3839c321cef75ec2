/*
 * Binds a three-tab main layout and routes clicks on the profile, feed and chat tab containers to
 * a handler's onProfileClick, onFeedClick and onChatClick. The constructor maps the view tree into
 * twelve slots and hands the id-mapped views to the superclass. It keeps the three tab containers
 * and the root itself, then requests a full rebind. setHandler marks a dirty bit; executeBindings
 * consumes the bits under the object's lock and sets or removes all three listeners together,
 * reusing one cached listener object per tab.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.NotSwipableViewPager;

public class MainTabsBindingImpl extends AbstractMainTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views occupy slots 4 to 11. Slots 0 to 3 (the root and the three tab containers)
     * have no entry here, and mapBindings fills them without one.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_base, 4);
        sViewsWithIds.put(R.id.iv_profile, 5);
        sViewsWithIds.put(R.id.indicator_profile, 6);
        sViewsWithIds.put(R.id.iv_feed, 7);
        sViewsWithIds.put(R.id.indicator_feed, 8);
        sViewsWithIds.put(R.id.iv_chat, 9);
        sViewsWithIds.put(R.id.indicator_chat, 10);
        sViewsWithIds.put(R.id.indicator_unread, 11);
    }
    // views
    private final RelativeLayout profileTab;
    private final RelativeLayout feedTab;
    private final RelativeLayout chatTab;
    private final RelativeLayout rootLayout;
    /**
     * Listener objects are created on the first rebind that has a handler and are then reused,
     * each one rebound to the current handler.
     */
    private TabChatClickListener chatClickListener;
    private TabFeedClickListener feedClickListener;
    private TabProfileClickListener profileClickListener;

    public MainTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots match the highest index used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example, chatIndicator comes from slot 10
        // (indicator_chat) and viewPager from slot 4 (vp_base).
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (View) bindings[8]
            , (View) bindings[6]
            , (View) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (NotSwipableViewPager) bindings[4]
            );
        this.profileTab = (RelativeLayout) bindings[1];
        this.profileTab.setTag(null);
        this.feedTab = (RelativeLayout) bindings[2];
        this.feedTab.setTag(null);
        this.chatTab = (RelativeLayout) bindings[3];
        this.chatTab.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root and the tab containers get their tags cleared; the id-mapped views are
        // left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures a first executeBindings runs even without setHandler; with no handler it sets
        // null listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, so hasPendingBindings() stays true until executeBindings() consumes it.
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
    public void setHandler(MainPagerFragment Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            setHandler((MainPagerFragment) variable);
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
            // Snapshot and reset happen under the lock; a setHandler arriving mid-bind sets a new
            // bit and schedules another pass.
            mDirtyFlags = 0;
        }
        MainPagerFragment handler = this.handler;
        TabFeedClickListener androidViewViewOnClickListenerImplMHandlerOnFeedClickAndroidViewViewAndroidViewViewOnClickListener = null;
        TabChatClickListener androidViewViewOnClickListenerImplMHandlerOnChatClickAndroidViewViewAndroidViewViewOnClickListener = null;
        TabProfileClickListener androidViewViewOnClickListenerImplMHandlerOnProfileClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // The handler bit 0x1 and the full-rebind bit 0x2 lead to the same work. With a non-null
        // handler each tab gets its listener; with null, all three locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                    // read handler::onFeedClick
                if (feedClickListener == null) {
                    feedClickListener = new TabFeedClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnFeedClickAndroidViewViewAndroidViewViewOnClickListener = feedClickListener.setHandler(handler);
                    // read handler::onChatClick
                if (chatClickListener == null) {
                    chatClickListener = new TabChatClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnChatClickAndroidViewViewAndroidViewViewOnClickListener = chatClickListener.setHandler(handler);
                    // read handler::onProfileClick
                if (profileClickListener == null) {
                    profileClickListener = new TabProfileClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnProfileClickAndroidViewViewAndroidViewViewOnClickListener = profileClickListener.setHandler(handler);
            }
        }
        // All three tabs are updated together here, so setHandler(null) followed by a rebind
        // removes every tab listener at once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.chatTab.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnChatClickAndroidViewViewAndroidViewViewOnClickListener);
            this.feedTab.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnFeedClickAndroidViewViewAndroidViewViewOnClickListener);
            this.profileTab.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnProfileClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered; the local field count passed up
        // is 0.
        return false;
    }

    // Listener Stub Implementations
    public static class TabChatClickListener implements android.view.View.OnClickListener{
        private MainPagerFragment handler;

        public TabChatClickListener setHandler(MainPagerFragment handler) {
            this.handler = handler;
            // A null handler gives null, so the result can go straight to setOnClickListener;
            // executeBindings only calls this with a non-null handler.
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The handler is non-null here, because executeBindings() installs this listener only when
            // setHandler returned it rather than null.
            this.handler.onChatClick(view);
        }
    }
    public static class TabFeedClickListener implements android.view.View.OnClickListener{
        private MainPagerFragment handler;

        public TabFeedClickListener setHandler(MainPagerFragment handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached only after executeBindings has installed this listener with a non-null
            // handler.
            this.handler.onFeedClick(view);
        }
    }
    public static class TabProfileClickListener implements android.view.View.OnClickListener{
        private MainPagerFragment handler;

        public TabProfileClickListener setHandler(MainPagerFragment handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The handler is non-null here for the same reason as in the chat listener.
            this.handler.onProfileClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
