/*
 * Binds a camera layout to a CameraFragment. The constructor maps 23 view slots and hands most of
 * them to the superclass. The record button, the flash option and the switch option are then wired
 * to the fragment's click methods. setHandler sets a change bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, gives the
 * three views listeners that forward to the current fragment, or removes them if the handler is
 * null. Each listener object is created once and reused.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import co.renrara.morkva.R;

public class CameraBinding extends CameraBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 4 to 22 are found by id; slots 0 to 3 are absent here and come from the layout's
        // binding tags.
        viewsWithIds.put(R.id.cameraSurface, 4);
        viewsWithIds.put(R.id.questionContainer, 5);
        viewsWithIds.put(R.id.pb_first, 6);
        viewsWithIds.put(R.id.pb_second, 7);
        viewsWithIds.put(R.id.pb_third, 8);
        viewsWithIds.put(R.id.question, 9);
        viewsWithIds.put(R.id.tv_rec, 10);
        viewsWithIds.put(R.id.iv_rec_circle, 11);
        viewsWithIds.put(R.id.fl_counter, 12);
        viewsWithIds.put(R.id.counter_view, 13);
        viewsWithIds.put(R.id.vs_first_shoot, 14);
        viewsWithIds.put(R.id.readyContainer, 15);
        viewsWithIds.put(R.id.tv_ready_label_title, 16);
        viewsWithIds.put(R.id.tv_ready_label_descr, 17);
        viewsWithIds.put(R.id.ll_top_bar, 18);
        viewsWithIds.put(R.id.modTextView5, 19);
        viewsWithIds.put(R.id.iv_lang_icon, 20);
        viewsWithIds.put(R.id.tv_language, 21);
        viewsWithIds.put(R.id.rv_filters, 22);
    }
    // views
    private final android.widget.ImageView recordButton;
    /**
     * The three listener fields start null and are each created on the first pass that has a
     * handler.
     */
    private RecordClickListener recordClickListener;
    private FlashClickListener flashClickListener;
    private SwitchClickListener switchClickListener;

    // General variables
    // 0x1: handler changed, 0x2: everything invalidated
    private long dirtyFlags = -1;
    public CameraBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 23 must exceed the highest index in the id table, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
    }
    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.renrara.morkva.utils.customviews.MyVideoView) bindings[4]
            , (co.renrara.morkva.utils.customviews.CounterView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[19]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[21]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[17]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[16]
            , (co.renrara.morkva.utils.customviews.ModTextView) bindings[10]
            , (android.widget.ViewSwitcher) bindings[14]
            );
        // These views come from the superclass, so their tags can only be cleared after super
        // returns; the record button in slot 2 is held locally instead.
        this.flashOption.setTag(null);
        this.switchOption.setTag(null);
        // The record button is kept here rather than passed to the superclass, so it is only
        // reachable inside this class.
        this.recordButton = (android.widget.ImageView) bindings[2];
        this.recordButton.setTag(null);
        this.flashIcon.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass wires all three listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    public void setHandler(CameraFragment handler) {
        this.handler = handler;
        synchronized(this) {
            // A fresh binding holds 0x2; setting the handler before the first pass makes it 0x3,
            // and executeBindings clears both at once.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is recognised; anything else returns false.
        if (1 == variableId) {
            setHandler((CameraFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a setHandler racing this pass sets new bits and
            // leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CameraFragment handler = this.handler;
        RecordClickListener handlerOnRecordClickedAndroidViewViewOnClickListener = null;
        SwitchClickListener handlerShowLanguageDialogAndroidViewViewOnClickListener = null;
        FlashClickListener handlerOnGoClickedAndroidViewViewOnClickListener = null;

        // Either the handler-change bit 0x1 or the invalidate bit 0x2 rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without a handler all three listeners stay null and the calls below clear the
                // views' listeners.
                if (handler != null) {
                    // read handler::onRecordClicked
                    handlerOnRecordClickedAndroidViewViewOnClickListener = (((recordClickListener == null) ? (recordClickListener = new RecordClickListener()) : recordClickListener).setValue(handler));
                    // read handler::showLanguageDialog
                    handlerShowLanguageDialogAndroidViewViewOnClickListener = (((switchClickListener == null) ? (switchClickListener = new SwitchClickListener()) : switchClickListener).setValue(handler));
                    // read handler::onGoClicked
                    handlerOnGoClickedAndroidViewViewOnClickListener = (((flashClickListener == null) ? (flashClickListener = new FlashClickListener()) : flashClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // flashOption calls onGoClicked, switchOption calls showLanguageDialog, and
            // recordButton calls onRecordClicked.
            this.flashOption.setOnClickListener(handlerOnGoClickedAndroidViewViewOnClickListener);
            this.switchOption.setOnClickListener(handlerShowLanguageDialogAndroidViewViewOnClickListener);
            this.recordButton.setOnClickListener(handlerOnRecordClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SwitchClickListener implements android.view.View.OnClickListener{
        private CameraFragment value;
        public SwitchClickListener setValue(CameraFragment value) {
            this.value = value;
            // A null fragment gives a null listener, which detaches the click handler rather than
            // attaching one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showLanguageDialog(view); 
        }
    }
    public static class FlashClickListener implements android.view.View.OnClickListener{
        private CameraFragment value;
        public FlashClickListener setValue(CameraFragment value) {
            this.value = value;
            // Same null rule as the other listeners: no fragment means no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onGoClicked(view); 
        }
    }
    public static class RecordClickListener implements android.view.View.OnClickListener{
        private CameraFragment value;
        public RecordClickListener setValue(CameraFragment value) {
            this.value = value;
            // Returns itself only when a fragment is present, so the caller can pass the result
            // straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRecordClicked(view); 
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist with a local field count of 0, so no field change causes a
        // rebind.
        return false;
    }
}
