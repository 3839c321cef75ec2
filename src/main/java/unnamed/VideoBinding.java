/*
 * Binds a layout holding a video view and an image view, found by id, under a root RelativeLayout.
 * The binding wires nothing: setHandler only stores the fragment, and executeBindings just clears
 * the dirty flags, so no view depends on the handler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;

public class VideoBinding extends VideoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id; the root in slot 0 comes from its binding tag.
        viewsWithIds.put(R.id.login_video, 1);
        viewsWithIds.put(R.id.login_image, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    // General variables
    // 0x2: everything invalidated
    private long dirtyFlags = -1;
    public VideoBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 3 covers indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private VideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (co.renrara.morkva.utils.customviews.MyVideoView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit 0x2 is used; no handler-change bit is ever set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(BoardInfoFragment handler) {
        // Stores the fragment without setting a dirty bit or requesting a rebind, because no view
        // reads it.
        this.handler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is accepted and stored; other ids return false.
        if (1 == variableId) {
            setHandler((BoardInfoFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // The pass only consumes the flags; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
