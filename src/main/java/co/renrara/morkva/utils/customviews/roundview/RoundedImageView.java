package co.renrara.morkva.utils.customviews.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image, as its layouts name it; the drawing is makeramen's RoundedImageView.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
