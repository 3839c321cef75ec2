/*
 * Attaches click listeners for a ContinueVideoFragment to four views of the video message layout:
 * the avatar, a thumbnail and two side frames. setProfileHandler sets bit 0 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings clears the flags; if either bit was set, it
 * points each view at a cached listener forwarding to one fragment method, or at null when there
 * is no handler. setCustomer only stores its value and triggers nothing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

public class ChatVideoMessageBindingImpl extends ChatVideoMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 9 are located by id. Slots 1 to 4 are not listed and are found by binding tag,
     * which is why the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video, 5);
        sViewsWithIds.put(R.id.iv_thumbnail, 6);
        sViewsWithIds.put(R.id.ll_top_bar, 7);
        sViewsWithIds.put(R.id.rl_circle_container, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
    }

    /**
     * Private handles to tag-found views that ChatVideoMessageBinding does not expose. All but
     * rootLayout receive click listeners.
     */
    private final RelativeLayout rootLayout;
    private final ImageView thumbnailImage;
    private final FrameLayout leftFrame;
    private final FrameLayout rightFrame;
    // bit 0: profile handler set, bit 2: full rebind
    private long dirtyFlags = -1;
    /**
     * Each listener is created on the first pass that has a handler and then reused, with only its
     * fragment reference replaced.
     */
    private RightFrameClickListener rightListener;
    private LeftFrameClickListener leftListener;
    private RootClickListener rootListener;
    private ThumbnailClickListener thumbnailListener;

    public ChatVideoMessageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 is the bindings array length, one past slot 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ChatVideoMessageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // avatarImage comes from tag-found slot 4; the other views come from id-mapped slots 5 to
        // 9.
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[6], (RelativeLayout) bindings[7], (FrameLayout) bindings[8], (ModTextView) bindings[9], (MyVideoView) bindings[5]);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.leftFrame = (FrameLayout) bindings[2];
        this.leftFrame.setTag(null);
        this.rightFrame = (FrameLayout) bindings[3];
        this.rightFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2. Assigning it replaces any pending bit 0, but 4 & 5 is still nonzero, so
            // the next pass rewires all four views.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setProfileHandler(ContinueVideoFragment continueVideoFragment) {
        this.profileHandler = continueVideoFragment;
        synchronized (this) {
            // Example: from clean flags, this leaves dirtyFlags at 1, and 1 & 5 = 1 triggers the
            // rewiring in executeBindings.
            this.dirtyFlags |= 1;
        }
        // Id 1 matches the variable id that setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setCustomer(Customer customer) {
        // Sets no dirty bit and requests no rebind, so a new customer changes no view by itself.
        this.customer = customer;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 selects the handler and id 2 the customer. Other ids return false without storing
        // anything.
        if (1 == variableId) {
            setProfileHandler((ContinueVideoFragment) variable);
        } else if (2 == variableId) {
            setCustomer((Customer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshot and clear in one locked step, so a setter running afterwards keeps its bit for
        // the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContinueVideoFragment continueVideoFragment = this.profileHandler;
        // rootClickListener starts as null; the other three are set to null in the else branch.
        RootClickListener rootClickListener = null;
        LeftFrameClickListener leftFrameClickListener;
        RightFrameClickListener rightFrameClickListener;
        ThumbnailClickListener thumbnailClickListener;
        // 5 masks bit 0 (handler set) and bit 2 (full rebind). A non-null handler makes each
        // setHandler call below return its own listener.
        if ((dirty & 5) != 0 && continueVideoFragment != null) {
            ThumbnailClickListener cachedThumbnailListener = this.thumbnailListener;
            if (cachedThumbnailListener == null) {
                cachedThumbnailListener = new ThumbnailClickListener();
                this.thumbnailListener = cachedThumbnailListener;
            }
            thumbnailClickListener = cachedThumbnailListener.setHandler(continueVideoFragment);
            RootClickListener cachedRootListener = this.rootListener;
            if (cachedRootListener == null) {
                cachedRootListener = new RootClickListener();
                this.rootListener = cachedRootListener;
            }
            rootClickListener = cachedRootListener.setHandler(continueVideoFragment);
            LeftFrameClickListener cachedLeftListener = this.leftListener;
            if (cachedLeftListener == null) {
                cachedLeftListener = new LeftFrameClickListener();
                this.leftListener = cachedLeftListener;
            }
            leftFrameClickListener = cachedLeftListener.setHandler(continueVideoFragment);
            RightFrameClickListener cachedRightListener = this.rightListener;
            if (cachedRightListener == null) {
                cachedRightListener = new RightFrameClickListener();
                this.rightListener = cachedRightListener;
            }
            rightFrameClickListener = cachedRightListener.setHandler(continueVideoFragment);
        } else {
            // With no handler or clean flags, every listener stays null.
            thumbnailClickListener = null;
            rightFrameClickListener = null;
            leftFrameClickListener = null;
        }
        // Runs even with a null handler, so removing the handler detaches all four click listeners
        // set earlier.
        if ((5 & dirty) != 0) {
            // avatarImage calls onReshootClick, thumbnailImage calls onNextClick, leftFrame calls
            // onContinueClick and rightFrame calls onPlayClick.
            this.avatarImage.setOnClickListener(rootClickListener);
            this.thumbnailImage.setOnClickListener(thumbnailClickListener);
            this.leftFrame.setOnClickListener(leftFrameClickListener);
            this.rightFrame.setOnClickListener(rightFrameClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks to onPlayClick; attached to rightFrame. setHandler returns null for a null
     * fragment, so its result can be handed straight to setOnClickListener.
     */
    public static class RightFrameClickListener implements View.OnClickListener {
        private ContinueVideoFragment value;

        public RightFrameClickListener setHandler(ContinueVideoFragment continueVideoFragment) {
            this.value = continueVideoFragment;
            if (continueVideoFragment == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onPlayClick(view);
        }
    }

    /**
     * Forwards clicks to onContinueClick; attached to leftFrame.
     */
    public static class LeftFrameClickListener implements View.OnClickListener {
        private ContinueVideoFragment value;

        public LeftFrameClickListener setHandler(ContinueVideoFragment continueVideoFragment) {
            this.value = continueVideoFragment;
            if (continueVideoFragment == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onContinueClick(view);
        }
    }

    /**
     * Forwards clicks to onReshootClick; attached to avatarImage.
     */
    public static class RootClickListener implements View.OnClickListener {
        private ContinueVideoFragment value;

        public RootClickListener setHandler(ContinueVideoFragment continueVideoFragment) {
            this.value = continueVideoFragment;
            if (continueVideoFragment == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onReshootClick(view);
        }
    }

    /**
     * Forwards clicks to onNextClick; attached to thumbnailImage.
     */
    public static class ThumbnailClickListener implements View.OnClickListener {
        private ContinueVideoFragment value;

        public ThumbnailClickListener setHandler(ContinueVideoFragment continueVideoFragment) {
            this.value = continueVideoFragment;
            if (continueVideoFragment == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onNextClick(view);
        }
    }
}
