/*
 * Wires twelve views of the chat layout to click handlers on a ChatFragment model through the data
 * binding dirty-flag cycle. setModel stores the model, sets bit 0 and requests a rebind, while
 * invalidateAll sets bit 1. executeBindings snapshots and clears the flags; if either bit was set,
 * it points each view at a cached listener that forwards to one fragment method, or at null when
 * the model is null. Listener objects are created once per binding and afterwards only have their
 * fragment reference replaced.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.KeyboardEditText;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

public class ChatFragmentBindingImpl extends ChatBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slots 13 to 34 are found by id; slots 0 to
     * 12 are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_top_bar, 13);
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_ava, 14);
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_online, 15);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_name, 16);
        sViewsWithIds.put(co.renrara.morkva.R.id.chatRecyclerView, 17);
        sViewsWithIds.put(co.renrara.morkva.R.id.rl_edit_field, 18);
        sViewsWithIds.put(co.renrara.morkva.R.id.vs_mode, 19);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_expand, 20);
        sViewsWithIds.put(co.renrara.morkva.R.id.messageField, 21);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_done, 22);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_done_btn, 23);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_gallery, 24);
        sViewsWithIds.put(co.renrara.morkva.R.id.rv_photos, 25);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_bottom_sheet, 26);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_send_again, 27);
        sViewsWithIds.put(co.renrara.morkva.R.id.ll_delete, 28);
        sViewsWithIds.put(co.renrara.morkva.R.id.blur_view, 29);
        sViewsWithIds.put(co.renrara.morkva.R.id.focus_target, 30);
        sViewsWithIds.put(co.renrara.morkva.R.id.klip_request_overlay, 31);
        sViewsWithIds.put(co.renrara.morkva.R.id.klip_request_card, 32);
        sViewsWithIds.put(co.renrara.morkva.R.id.accept_klip_button, 33);
        sViewsWithIds.put(co.renrara.morkva.R.id.decline_klip_button, 34);
    }

    /**
     * Private handles to the views in slots 0, 10, 11, 3, 4 and 5. All except coordinatorLayout
     * receive click listeners in executeBindings.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final LinearLayout expandLayout;
    private final LinearLayout galleryLayout;
    private final RelativeLayout editFieldLayout;
    private final ImageView avatarImage;
    private final ImageView onlineImage;
    // bit 0: model changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    /**
     * Each listener type has one cached instance. It is created on the first executeBindings pass
     * that has a non-null model and then reused, with only its fragment reference changed.
     */
    private SendAgainListener sendAgainListener;
    private BackListener backListener;
    private ExpandListener expandListener;
    private GalleryListener galleryListener;
    private DeleteListener deleteListener;
    private BottomSheetListener bottomSheetListener;
    private DoneListener doneListener;
    private CallListener callListener;
    private MoreListener moreListener;
    private CloseListener closeListener;
    private RetryListener retryListener;

    public ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 35 is the bindings array length, one past slot 34, the highest slot used.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds));
    }

    private ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes both id-mapped slots (13 to 34) and tag-found slots to ChatBaseBinding. Each cast
        // must match the view type at that slot in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, view, 0, (RecyclerView) bindings[17], (RoundedImageView) bindings[14], (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[15], (ImageView) bindings[2], (ImageView) bindings[7], (LinearLayout) bindings[26], (LinearLayout) bindings[28], (LinearLayout) bindings[22], (LinearLayout) bindings[23], (LinearLayout) bindings[20], (LinearLayout) bindings[24], (LinearLayout) bindings[27], (RelativeLayout) bindings[13], (KeyboardEditText) bindings[21], (RelativeLayout) bindings[18], (RecyclerView) bindings[25], (ImageView) bindings[9], (ModTextView) bindings[16], (View) bindings[12], (LinearLayout) bindings[19], (android.widget.FrameLayout) bindings[29], (View) bindings[30], (View) bindings[31], (LinearLayout) bindings[32], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[34]);
        // Tag-found views have their tags cleared once mapped, as do the private views assigned
        // below.
        backButton.setTag(null);
        cameraButton.setTag(null);
        hideKlipRequestButton.setTag(null);
        moreButton.setTag(null);
        showTextButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.expandLayout = (LinearLayout) bindings[10];
        this.expandLayout.setTag(null);
        this.galleryLayout = (LinearLayout) bindings[11];
        this.galleryLayout.setTag(null);
        this.editFieldLayout = (RelativeLayout) bindings[3];
        this.editFieldLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.onlineImage = (ImageView) bindings[5];
        this.onlineImage.setTag(null);
        galleryButton.setTag(null);
        cancelFilterView.setTag(null);
        // Records this binding on the root, then invalidates, so the first executeBindings pass
        // runs with bit 1 set even before any model is given.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending bit 0. Bit 1 alone already passes the
            // dirty & 3 test in executeBindings, so every listener is still rewired.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until an executeBindings pass clears the flags, and true
            // again after any setter or invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setModel(ChatFragment chatFragment) {
        this.model = chatFragment;
        synchronized (this) {
            // Example: with flags at 0, this makes them 1, and 1 & 3 = 1 lets the next
            // executeBindings rewire every view.
            this.dirtyFlags |= 1;
        }
        // Property id 1 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 1, cast to ChatFragment. Any other id stores nothing and
        // returns false.
        if (1 == variableId) {
            setModel((ChatFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshot and clear under one lock, so bits set by a setter after this point stay for the
        // next pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatFragment chatFragment = this.model;
        // Masks bits 0 and 1. After invalidateAll, 2 & 3 = 2; after setModel alone, 1 & 3 = 1;
        // either value is nonzero and rewires all views.
        long modelDirty = dirty & 3;
        // Only sendAgainHandler starts as null. The others get null in the else branch, so every
        // handler has a value before the wiring step.
        SendAgainListener sendAgainHandler = null;
        BackListener backHandler;
        ExpandListener expandHandler;
        GalleryListener galleryHandler;
        DeleteListener deleteHandler;
        BottomSheetListener bottomSheetHandler;
        DoneListener doneHandler;
        CallListener callHandler;
        MoreListener moreHandler;
        CloseListener closeHandler;
        RetryListener retryHandler;
        // With a non-null model, each setHandler call returns the listener itself, because
        // setHandler returns null only for a null fragment.
        if (modelDirty != 0 && chatFragment != null) {
            // Each block below reuses the cached listener, creating it on first use, and points it
            // at the current model.
            SendAgainListener cachedSendAgain = this.sendAgainListener;
            if (cachedSendAgain == null) {
                cachedSendAgain = new SendAgainListener();
                this.sendAgainListener = cachedSendAgain;
            }
            sendAgainHandler = cachedSendAgain.setHandler(chatFragment);
            BackListener cachedBack = this.backListener;
            if (cachedBack == null) {
                cachedBack = new BackListener();
                this.backListener = cachedBack;
            }
            backHandler = cachedBack.setHandler(chatFragment);
            ExpandListener cachedExpand = this.expandListener;
            if (cachedExpand == null) {
                cachedExpand = new ExpandListener();
                this.expandListener = cachedExpand;
            }
            expandHandler = cachedExpand.setHandler(chatFragment);
            GalleryListener cachedGallery = this.galleryListener;
            if (cachedGallery == null) {
                cachedGallery = new GalleryListener();
                this.galleryListener = cachedGallery;
            }
            galleryHandler = cachedGallery.setHandler(chatFragment);
            DeleteListener cachedDelete = this.deleteListener;
            if (cachedDelete == null) {
                cachedDelete = new DeleteListener();
                this.deleteListener = cachedDelete;
            }
            deleteHandler = cachedDelete.setHandler(chatFragment);
            BottomSheetListener cachedBottomSheet = this.bottomSheetListener;
            if (cachedBottomSheet == null) {
                cachedBottomSheet = new BottomSheetListener();
                this.bottomSheetListener = cachedBottomSheet;
            }
            bottomSheetHandler = cachedBottomSheet.setHandler(chatFragment);
            DoneListener cachedDone = this.doneListener;
            if (cachedDone == null) {
                cachedDone = new DoneListener();
                this.doneListener = cachedDone;
            }
            doneHandler = cachedDone.setHandler(chatFragment);
            CallListener cachedCall = this.callListener;
            if (cachedCall == null) {
                cachedCall = new CallListener();
                this.callListener = cachedCall;
            }
            callHandler = cachedCall.setHandler(chatFragment);
            MoreListener cachedMore = this.moreListener;
            if (cachedMore == null) {
                cachedMore = new MoreListener();
                this.moreListener = cachedMore;
            }
            moreHandler = cachedMore.setHandler(chatFragment);
            CloseListener cachedClose = this.closeListener;
            if (cachedClose == null) {
                cachedClose = new CloseListener();
                this.closeListener = cachedClose;
            }
            closeHandler = cachedClose.setHandler(chatFragment);
            RetryListener cachedRetry = this.retryListener;
            if (cachedRetry == null) {
                cachedRetry = new RetryListener();
                this.retryListener = cachedRetry;
            }
            retryHandler = cachedRetry.setHandler(chatFragment);
        } else {
            // A null model or clean flags leave every handler null.
            retryHandler = null;
            backHandler = null;
            expandHandler = null;
            galleryHandler = null;
            deleteHandler = null;
            bottomSheetHandler = null;
            doneHandler = null;
            callHandler = null;
            moreHandler = null;
            closeHandler = null;
        }
        // Runs even when the model is null, so clearing the model detaches every click listener an
        // earlier pass set.
        if (modelDirty != 0) {
            backButton.setOnClickListener(sendAgainHandler);
            cameraButton.setOnClickListener(deleteHandler);
            hideKlipRequestButton.setOnClickListener(callHandler);
            moreButton.setOnClickListener(moreHandler);
            showTextButton.setOnClickListener(bottomSheetHandler);
            // expandLayout and avatarImage share one GalleryListener instance, so both views call
            // onSendClick.
            this.expandLayout.setOnClickListener(galleryHandler);
            this.galleryLayout.setOnClickListener(backHandler);
            this.editFieldLayout.setOnClickListener(retryHandler);
            this.avatarImage.setOnClickListener(galleryHandler);
            this.onlineImage.setOnClickListener(doneHandler);
            galleryButton.setOnClickListener(expandHandler);
            cancelFilterView.setOnClickListener(closeHandler);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sends clicks to the model's onBackClick and is attached to backButton. setHandler stores the
     * fragment and returns this, or null for a null fragment, so its result can go straight to
     * setOnClickListener.
     */
    public static class SendAgainListener implements View.OnClickListener {
        private ChatFragment value;

        public SendAgainListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null whenever this instance is attached to a view, because
            // executeBindings attaches it only after setHandler received a non-null fragment.
            this.value.onBackClick(view);
        }
    }

    /**
     * Sends clicks to onGalleryClick; attached to galleryButton.
     */
    public static class ExpandListener implements View.OnClickListener {
        private ChatFragment value;

        public ExpandListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onGalleryClick(view);
        }
    }

    /**
     * Sends clicks to onSendClick; attached to both expandLayout and avatarImage.
     */
    public static class GalleryListener implements View.OnClickListener {
        private ChatFragment value;

        public GalleryListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSendClick(view);
        }
    }

    /**
     * Sends clicks to onCameraClick; attached to cameraButton.
     */
    public static class DeleteListener implements View.OnClickListener {
        private ChatFragment value;

        public DeleteListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCameraClick(view);
        }
    }

    /**
     * Sends clicks to onShowTextClick; attached to showTextButton.
     */
    public static class BottomSheetListener implements View.OnClickListener {
        private ChatFragment value;

        public BottomSheetListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onShowTextClick(view);
        }
    }

    /**
     * Sends clicks to onCancelFilterClick; attached to cancelFilterView.
     */
    public static class CloseListener implements View.OnClickListener {
        private ChatFragment value;

        public CloseListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCancelFilterClick(view);
        }
    }

    /**
     * Sends clicks to onToggleMenuClick; attached to editFieldLayout.
     */
    public static class RetryListener implements View.OnClickListener {
        private ChatFragment value;

        public RetryListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onToggleMenuClick(view);
        }
    }

    /**
     * Sends clicks to onKlipRequestClick; attached to galleryLayout.
     */
    public static class BackListener implements View.OnClickListener {
        private ChatFragment value;

        public BackListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onKlipRequestClick(view);
        }
    }

    /**
     * Sends clicks to onMoreClick; attached to moreButton.
     */
    public static class MoreListener implements View.OnClickListener {
        private ChatFragment value;

        public MoreListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onMoreClick(view);
        }
    }

    /**
     * Sends clicks to hideKlipRequestCard; attached to hideKlipRequestButton.
     */
    public static class CallListener implements View.OnClickListener {
        private ChatFragment value;

        public CallListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.hideKlipRequestCard(view);
        }
    }

    /**
     * Sends clicks to onDeleteClick; attached to onlineImage.
     */
    public static class DoneListener implements View.OnClickListener {
        private ChatFragment value;

        public DoneListener setHandler(ChatFragment fragmentChat) {
            this.value = fragmentChat;
            if (fragmentChat == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onDeleteClick(view);
        }
    }
}
