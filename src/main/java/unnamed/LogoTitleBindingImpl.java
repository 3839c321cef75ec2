/*
 * Binds a layout with a LinearLayout root and two views found by resource id, a logo image and a
 * title. The static id table tells mapBindings which array slot each id fills. The private
 * constructor casts slots 1 and 2 into the parent's public fields and keeps slot 0 as rootLayout.
 * With no variables, invalidateAll() sets bit 0x1 and executeBindings() only clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class LogoTitleBindingImpl extends LogoTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings: 1 for the logo, 2 for the title, leaving
        // 0 for the root.
        sViewsWithIds.put(co.renrara.morkva.R.id.iv_logo, 1);
        sViewsWithIds.put(co.renrara.morkva.R.id.tv_title, 2);
    }
    
    private long dirtyFlags = -1L;
    
    private final android.widget.LinearLayout rootLayout;
    
    public LogoTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers slots 0 to 2: the root plus the two id entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LogoTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[2]
            );
        // Slot 0 is the root; its tag is cleared once the mapping that needed it is done, then
        // replaced by this binding via setRootTag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Becomes false after the first executeBindings() and stays so until invalidateAll() is
        // called again.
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
