/*
 * Maps the recording layout's views into the fields of CameraRecordBinding and keeps one dirty
 * flag for the data binding cycle, but attaches no data or listener to any view. The constructor
 * fills a ten-slot view array, clears the root's tag, records the binding on the root and
 * invalidates, which sets the flag and requests a rebind. executeBindings later clears the flag,
 * so hasPendingBindings turns false. The camera handler is stored without marking anything dirty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.CounterView;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

public class CameraRecordBindingImpl extends CameraRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 are located by view id. Slot 0 is not listed here and is cast to the root
     * RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cameraSurface, 1);
        sViewsWithIds.put(R.id.readyContainer, 2);
        sViewsWithIds.put(R.id.rl_circle_container, 3);
        sViewsWithIds.put(R.id.counter_view, 4);
        sViewsWithIds.put(R.id.questionContainer, 5);
        sViewsWithIds.put(R.id.question, 6);
        sViewsWithIds.put(R.id.tv_rec, 7);
        sViewsWithIds.put(R.id.iv_rec_circle, 8);
        sViewsWithIds.put(R.id.pb_record, 9);
    }

    /**
     * The initial -1 never survives construction, because invalidateAll in the constructor
     * overwrites it with 2.
     */
    private long dirtyFlags = -1;

    public CameraRecordBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 is the bindings array length, one past slot 9, the highest slot mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private CameraRecordBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MyVideoView) bindings[1], (CounterView) bindings[4], (ImageView) bindings[8], (ProgressBar) bindings[9], (ModTextView) bindings[6], (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[2], (FrameLayout) bindings[3], (RelativeLayout) bindings[0], (ModTextView) bindings[7]);
        // Clears the tag used to locate the root during mapping. setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only dirty value this class sets. Any nonzero value makes
            // hasPendingBindings report true until executeBindings runs.
            this.dirtyFlags = 2;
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
    public void setCameraHandler(ChatVideoRequestFragment chatVideoRequestFragment) {
        // Only stores the handler. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.cameraHandler = chatVideoRequestFragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted. Any other id stores nothing and returns false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setCameraHandler((ChatVideoRequestFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reads and clears the flag under the same lock as invalidateAll, so a request made
            // after this point survives for the next pass. No view is updated from the value.
            long dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
