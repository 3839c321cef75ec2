/*
 * Holds final references to the views of a recording layout: a video surface, a counter, a record
 * circle with its progress bar, a question panel and its text, a ready panel, a circle frame, the
 * root layout and a record label. A subclass assigns each view field once from its constructor and
 * implements setCameraHandler, after which callers reach the views directly through the public
 * fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import co.renrara.morkva.utils.customviews.CounterView;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

public abstract class CameraRecordBinding extends ViewDataBinding {
    public final MyVideoView cameraSurface;
    /**
     * Left unassigned by the constructor, so it stays null until a subclass's setCameraHandler
     * stores a value.
     */
    protected ChatVideoRequestFragment cameraHandler;
    public final CounterView counterView;
    public final ImageView recordCircle;
    public final ProgressBar recordProgress;
    public final ModTextView questionText;
    public final RelativeLayout questionContainer;
    public final RelativeLayout readyContainer;
    public final FrameLayout circleContainer;
    public final RelativeLayout rootLayout;
    public final ModTextView recordLabel;

    /**
     * localFieldCount goes straight to ViewDataBinding; each view argument is stored in the field
     * of the same role, and no argument is checked for null.
     */
    protected CameraRecordBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, MyVideoView cameraSurface, CounterView counterView, ImageView recordCircle, ProgressBar recordProgress, ModTextView questionText,
                                  RelativeLayout questionContainer, RelativeLayout readyContainer, FrameLayout circleContainer, RelativeLayout rootLayout, ModTextView recordLabel) {
        super(bindingComponent, view, localFieldCount);
        this.cameraSurface = cameraSurface;
        this.counterView = counterView;
        this.recordCircle = recordCircle;
        this.recordProgress = recordProgress;
        this.questionText = questionText;
        this.questionContainer = questionContainer;
        this.readyContainer = readyContainer;
        this.circleContainer = circleContainer;
        this.rootLayout = rootLayout;
        this.recordLabel = recordLabel;
    }

    /**
     * The implementation in CameraRecordBindingImpl only stores the handler and schedules no
     * rebind.
     */
    public abstract void setCameraHandler(ChatVideoRequestFragment cameraHandler);
}
