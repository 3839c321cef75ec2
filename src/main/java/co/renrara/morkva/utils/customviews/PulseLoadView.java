/*
 * Starts the pulse when the view is attached to a window and stops it on detach.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Loading indicator: pulses while it is on screen.
 */
public class PulseLoadView extends PulsatorLayout {

    public PulseLoadView(Context context) {
        super(context);
    }

    public PulseLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the superclass detaches, the reverse of attach, where start follows
        // super.
        stop();
        super.onDetachedFromWindow();
    }
}
