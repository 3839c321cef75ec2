/*
 * Binds the onboarding layout's views and wires its next button to a handler's onNextClick. The
 * constructor maps the inflated view tree into a five-slot array, takes the views out of it and
 * requests a full rebind. setHandler sets a dirty bit and asks for a rebind; executeBindings later
 * consumes the bits and installs or removes the button's click listener. The dirty flags are read
 * and written under the object's lock, which setHandler, executeBindings and hasPendingBindings
 * share.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.ViewPagerNavigation;

public class BoardingBindingImpl extends AbstractBoardingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 (the root) and slot 1
     * (the next button) have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpBoarding, 2);
        sViewsWithIds.put(R.id.vpnBoarding, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Created on the first rebind that has a handler and reused after that.
     */
    private BoardingClickListener boardingClickListener;

    public BoardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ModTextView) bindings[1]
            , (ModTextView) bindings[4]
            , (ViewPager) bindings[2]
            , (ViewPagerNavigation) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared on the root and the next button, the two views not found through
        // sViewsWithIds, once mapping has read them.
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings sets the button's listener even if
        // setHandler is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with just the full-rebind bit, so hasPendingBindings()
                // reports pending work until executeBindings() clears it.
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
    public void setHandler(OnBoardingFragment Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 exists in this binding; any other id returns false, so the caller
        // knows the value was not consumed.
        if (1 == variableId) {
            setHandler((OnBoardingFragment) variable);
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
            // Flags are copied and cleared under the lock, so a setHandler during binding sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        OnBoardingFragment handler = this.handler;
        BoardingClickListener androidViewViewOnClickListenerImplMHandlerOnNextClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // Either bit (handler changed, 0x1, or full rebind, 0x2) rebuilds the listener. With a
        // null handler the local stays null: for example, setHandler(null) sets 0x1 and the button
        // ends up with no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                    // read handler::onNextClick
                if (boardingClickListener == null) {
                    boardingClickListener = new BoardingClickListener();
                }
                androidViewViewOnClickListenerImplMHandlerOnNextClickAndroidViewViewAndroidViewViewOnClickListener = boardingClickListener.setHandler(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.nextButton.setOnClickListener(androidViewViewOnClickListenerImplMHandlerOnNextClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the superclass was given a local field count
        // of 0.
        return false;
    }

    // Listener Stub Implementations
    public static class BoardingClickListener implements android.view.View.OnClickListener{
        private OnBoardingFragment handler;

        public BoardingClickListener setHandler(OnBoardingFragment handler) {
            this.handler = handler;
            // A null handler yields null, so the result can go straight to setOnClickListener.
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Not null here, because executeBindings() installs this listener only when setHandler returned it.
            this.handler.onNextClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
