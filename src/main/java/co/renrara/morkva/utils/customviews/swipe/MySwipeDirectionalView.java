/*
 * Subclass of the placeholderview library's SwipeDirectionalView that adds no behaviour. Each of
 * its four constructors passes its arguments straight to the matching superclass constructor, so
 * it can be used in layouts in the same ways.
 */
package co.renrara.morkva.utils.customviews.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.mindorks.placeholderview.SwipeDirectionalView;

public class MySwipeDirectionalView extends SwipeDirectionalView{
    public MySwipeDirectionalView(Context context) {
        super(context);
    }

    public MySwipeDirectionalView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MySwipeDirectionalView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public MySwipeDirectionalView(Context context, AttributeSet attr, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }
}
