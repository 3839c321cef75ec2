/*
 * Binds a layout that has only a root LinearLayout and no variables. Building the binding clears
 * the root tag and schedules one pass. That pass merely resets the dirty flags, so pending work
 * disappears once it has run.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class SimpleContainerBinding extends BaseSimpleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No view is looked up by id; the root slot comes from its binding tag.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    // General variables
    // 0x1: everything invalidated
    private long dirtyFlags = -1;
    public SimpleContainerBinding(DataBindingComponent bindingComponent, View root) {
        // The one slot, index 0, is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private SimpleContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // With no variables the single bit 0x1 means everything is invalidated.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Consumes the flags without touching any view, since nothing is bound.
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
