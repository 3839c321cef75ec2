/*
 * Wraps a layout with a single mapped view, the FrameLayout root, and no variables. The public
 * constructor maps the view tree into a one-slot array and hands slot 0 to the parent constructor.
 * The private constructor then tags the root and calls invalidateAll(), which sets bit 0x1 and
 * schedules a pass of executeBindings(); that pass only clears the bit, so hasPendingBindings()
 * goes back to false.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds a layout whose only slot is the root and which has no variables, so executeBindings() has no views to
 * update.
 */
public class FrameRootBindingImpl extends FrameRootBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Every bit starts set; the constructor's invalidateAll() replaces this with 0x1.
     */
    private long dirtyFlags = -1L;
    
    public FrameRootBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a one-element array whose slot 0 is the root view; no
        // includes and no id-only views are declared, hence the two null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag the layout placed on the root for mapping, so setRootTag can then store
        // this binding on the root view for later lookup.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings() runs, since invalidateAll() is the
        // only place a bit is set.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int fieldId, Object obj, int fieldIdDelta) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so every call reports that the variable was not taken.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock hasPendingBindings() takes.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
