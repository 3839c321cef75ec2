/*
 * Gives typed access to the layout's three views through final fields. With no variables or
 * observed fields, a binding pass only clears the dirty flag. The public constructor has
 * mapBindings fill a four-slot array; the private one casts slots 1 to 3 into the fields, then
 * marks everything dirty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.renrara.morkva.R;

/**
 * Binds activity_base, the frame BaseActivity wraps every screen in: the content frame, the load
 * frame over it and the error banner. No variables.
 */
public class ActivityBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array: slot 0 is the root, so the ids take 1 to 3,
        // and the size 4 passed to mapBindings must be above the highest.
        sViewsWithIds.put(R.id.base_activity_base_content_layout, 1);
        sViewsWithIds.put(R.id.base_activity_load_layout, 2);
        sViewsWithIds.put(R.id.base_activity_error_tv, 3);
    }
    public final FrameLayout baseActivityBaseContentLayout;
    public final FrameLayout baseActivityLoadLayout;
    public final TextView baseActivityErrorTv;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing is observed; this matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.baseActivityBaseContentLayout = (FrameLayout) bindings[1];
        this.baseActivityLoadLayout = (FrameLayout) bindings[2];
        this.baseActivityErrorTv = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells the caller that no variable here matches the id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that invalidateAll and hasPendingBindings use, so a
            // concurrent invalidate is not lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
