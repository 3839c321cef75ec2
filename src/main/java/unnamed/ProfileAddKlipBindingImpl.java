/*
 * Binds a layout with a RelativeLayout root in slot 0 and one image found by id in slot 1. The
 * private constructor passes the image up as the parent's icon field, keeps the root in
 * rootLayout, tags it and calls invalidateAll(). There are no variables, so the only dirty bit,
 * 0x1, is cleared by executeBindings() without any view change.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ProfileAddKlipBindingImpl extends ProfileAddKlipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the icon id to slot 1; slot 0 is reserved for the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_icon, 1);
    }
    
    /**
     * Every bit starts set; invalidateAll() in the constructor replaces it.
     */
    private long dirtyFlags = -1L;
    
    private final android.widget.RelativeLayout rootLayout;
    
    public ProfileAddKlipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and the icon at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileAddKlipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the mapping tag on the root; setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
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
        synchronized(this) {
            // True after construction until the first executeBindings() pass resets the flags.
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int fieldId, Object obj, int fieldIdDelta) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so each id is refused.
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
