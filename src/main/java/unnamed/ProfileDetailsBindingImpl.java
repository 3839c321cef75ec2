/*
 * Binds a profile details layout whose scroll root holds an image plus name-and-age, hometown,
 * proximity and interests views, and sends taps on the image to a handler's onCardClick. The
 * constructor maps eight slots, gives them to the superclass, keeps the root and requests a full
 * rebind. setHandler raises a dirty bit. executeBindings consumes the bits under the lock and
 * attaches or clears the image's listener, reusing one cached listener object.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

public class ProfileDetailsBindingImpl extends AbstractProfileDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Text and layout views take slots 2 to 7. Slot 0 (the scroll root) and slot 1 (the profile
     * image) have no entry here and are filled by mapBindings without one.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_age, 2);
        sViewsWithIds.put(R.id.ll_hometown, 3);
        sViewsWithIds.put(R.id.tv_hometown, 4);
        sViewsWithIds.put(R.id.iv_prox, 5);
        sViewsWithIds.put(R.id.tv_proximity, 6);
        sViewsWithIds.put(R.id.tv_interests, 7);
    }
    // views
    private final NestedScrollView rootLayout;
    /**
     * Created on the first rebind that has a handler and reused after that.
     */
    private ProfileImageClickListener profileImageClickListener;

    public ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (ModTextView) bindings[4]
            , (ModTextView) bindings[7]
            , (ModTextView) bindings[2]
            , (ModTextView) bindings[6]
            );
        // Only the profile image and the root get their tags cleared; the id-mapped views keep
        // theirs.
        this.profileImage.setTag(null);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures a first executeBindings runs; without a handler it leaves the image with no
        // click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit stays set, so hasPendingBindings() is true until executeBindings() clears it.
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
    public void setHandler(ProfileFragment Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 matches the only id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, signalling that the variable is not part of this binding.
        if (1 == variableId) {
            setHandler((ProfileFragment) variable);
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
            // Copying and clearing under the lock keeps a concurrent setHandler from being lost;
            // its bit simply triggers another pass.
            mDirtyFlags = 0;
        }
        ProfileFragment handler = this.handler;
        ProfileImageClickListener androidViewViewOnClickListenerImplMHandlerOnCardClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // Either of the two bits rebuilds the listener. For example, setHandler(null) sets 0x1,
        // the handler check fails, the local stays null and the image's listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                    // read handler::onCardClick
                if (profileImageClickListener == null) {
                    profileImageClickListener = new ProfileImageClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnCardClickAndroidViewViewAndroidViewViewOnClickListener = profileImageClickListener.setHandler(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.profileImage.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnCardClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: there are no observable fields, and the local field count is 0.
        return false;
    }

    // Listener Stub Implementations
    public static class ProfileImageClickListener implements android.view.View.OnClickListener{
        private ProfileFragment handler;

        public ProfileImageClickListener setHandler(ProfileFragment handler) {
            this.handler = handler;
            // A null handler gives a null listener, so the result can be passed straight to
            // setOnClickListener.
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The handler is non-null here, because executeBindings() installs this listener only when
            // setHandler returned it.
            this.handler.onCardClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
