/*
 * Attaches two click listeners for a FragmentChatVideoReply to the play button and a thumbnail. It
 * also handles field-change callbacks for local field 0 as ChatViewModel changes. setPhotoHandler
 * sets bit 1, a change on field id 0 sets bit 0, and invalidateAll sets bit 2. executeBindings
 * clears all flags but rewires the listeners only when bit 1 or bit 2 was set, so a model field
 * change alone just leaves the binding pending until the next pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

public class VideoItemBindingImpl extends VideoItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are located by id. Slots 1 and 2, the play button and thumbnail view, are found
     * by binding tag and have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.thumbnail, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }

    private final RelativeLayout rootLayout;
    // bit 0: video handler field changed, bit 1: photo handler set, bit 2: full rebind
    private long dirtyFlags = -1;
    /**
     * thumbnailListener caches the PlayClickListener and playListener caches the
     * ThumbnailClickListener. Each is created on first use and reused afterwards.
     */
    private PlayClickListener thumbnailListener;
    private ThumbnailClickListener playListener;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 is the bindings array length, one past slot 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 reserves one observable field slot, id 0, which onFieldChange handles.
        super(bindingComponent, view, 1, (ImageView) bindings[1], (ImageView) bindings[2], (ModTextView) bindings[5], (ImageView) bindings[4], (MyVideoView) bindings[3]);
        this.playButton.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces pending bits 0 and 1. 4 & 6 is still nonzero, so the next pass
            // rewires both listeners.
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
    public void setPhotoHandler(FragmentChatVideoReply fragmentChatVideoReply) {
        this.photoHandler = fragmentChatVideoReply;
        synchronized (this) {
            // Example: from clean flags, this gives 2, and 2 & 6 = 2 makes executeBindings rewire
            // both views.
            this.dirtyFlags |= 2;
        }
        // Id 1 matches the variable id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setVideoHandler(ChatViewModel chatViewModel) {
        // Only stores the model. It sets no dirty bit and requests no rebind, and executeBindings
        // does not read it.
        this.videoHandler = chatViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVideoHandler((ChatViewModel) object, fieldId);
    }

    private boolean onChangeVideoHandler(ChatViewModel chatViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true. Any other field id changes
        // nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0 lies outside the 6 mask used in executeBindings, so it makes
                // hasPendingBindings true but rewires no listener.
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the photo handler and id 2 the video handler. Any other id returns false and
        // stores nothing.
        if (1 == variableId) {
            setPhotoHandler((FragmentChatVideoReply) variable);
        } else if (2 == variableId) {
            setVideoHandler((ChatViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        ThumbnailClickListener thumbnailClickListener;
        // Snapshot and clear under one lock; bits set afterwards wait for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FragmentChatVideoReply fragmentChatVideoReply = this.photoHandler;
        PlayClickListener playClickListener = null;
        // 6 masks bit 1 (photo handler set) and bit 2 (full rebind). With a non-null handler, both
        // setHandler calls return the listener itself.
        if ((dirty & 6) != 0 && fragmentChatVideoReply != null) {
            PlayClickListener cachedPlayListener = this.thumbnailListener;
            if (cachedPlayListener == null) {
                cachedPlayListener = new PlayClickListener();
                this.thumbnailListener = cachedPlayListener;
            }
            playClickListener = cachedPlayListener.setHandler(fragmentChatVideoReply);
            ThumbnailClickListener cachedThumbnailListener = this.playListener;
            if (cachedThumbnailListener == null) {
                cachedThumbnailListener = new ThumbnailClickListener();
                this.playListener = cachedThumbnailListener;
            }
            thumbnailClickListener = cachedThumbnailListener.setHandler(fragmentChatVideoReply);
        } else {
            // playClickListener already starts as null, so both listeners are null on this path.
            thumbnailClickListener = null;
        }
        // Runs for a null handler too, detaching the listeners a previous pass attached.
        if ((6 & dirty) != 0) {
            // playButton calls onSkipClick and thumbnailView calls onLikeClick.
            this.playButton.setOnClickListener(playClickListener);
            this.thumbnailView.setOnClickListener(thumbnailClickListener);
        }
    }

    /**
     * Forwards clicks to onSkipClick; attached to playButton. setHandler returns null for a null
     * fragment, which executeBindings can pass straight to setOnClickListener.
     */
    public static class PlayClickListener implements View.OnClickListener {
        private FragmentChatVideoReply value;

        public PlayClickListener setHandler(FragmentChatVideoReply fragmentChatVideoReply) {
            this.value = fragmentChatVideoReply;
            if (fragmentChatVideoReply == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSkipClick(view);
        }
    }

    /**
     * Forwards clicks to onLikeClick; attached to thumbnailView.
     */
    public static class ThumbnailClickListener implements View.OnClickListener {
        private FragmentChatVideoReply value;

        public ThumbnailClickListener setHandler(FragmentChatVideoReply fragmentChatVideoReply) {
            this.value = fragmentChatVideoReply;
            if (fragmentChatVideoReply == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onLikeClick(view);
        }
    }
}
