/*
 * Declares the shared surface of a video binding: a public image view and a public video view
 * fixed by the subclass constructor, plus a BoardInfoFragment handler stored through setHandler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class VideoBaseBinding extends ViewDataBinding {
    /**
     * Stored by the subclass but not read by its executeBindings.
     */
    protected BoardInfoFragment handler;

    protected VideoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView loginImage
        , co.renrara.morkva.utils.customviews.MyVideoView loginVideo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loginImage = loginImage;
        this.loginVideo = loginVideo;
    }
    public abstract void setHandler(BoardInfoFragment handler);

    public final android.widget.ImageView loginImage;
    public final co.renrara.morkva.utils.customviews.MyVideoView loginVideo;
}
