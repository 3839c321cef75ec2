/*
 * Binds a layout whose only mapped view is its LinearLayout root, with no variables and no views
 * exposed to callers. Construction maps the tree, keeps the root in rootLayout, tags it with this
 * binding and calls invalidateAll(). A later executeBindings() has nothing to apply and only
 * clears the single dirty bit, after which hasPendingBindings() reports false.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LinearRootBindingImpl extends RootLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private long dirtyFlags = -1L;
    
    private final LinearLayout rootLayout;
    
    public LinearRootBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: mapBindings returns an array whose element 0 is the root; both lookup tables
        // are null because nothing else is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LinearRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag stores this binding on the same
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Plain assignment of the only bit this class uses, then requestRebind().
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll() and the next executeBindings(), as nothing else
        // sets a bit.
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
        // No variable ids are known, so every id is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
