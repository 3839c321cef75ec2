/*
 * Runs a three-second countdown on the view's own message queue. startCounter resets count, shows
 * it and posts tick; each tick lowers count and either shows the new number and posts itself
 * again, or hides the view and calls the interface.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Counts down 3, 2, 1 a second apart before a recording, then hides and tells its interface.
 */
public class CounterView extends AppCompatTextView {
    private static final int START_COUNT = 3;

    private CounterInterface myInterface;
    private int count;

    /**
     * Ticks at 1 s, 2 s and 3 s after the start: the text goes 3 to 2 to 1, and the third tick
     * reaches 0, so onFinish comes three seconds after startCounter.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                setText(String.valueOf(count));
                postDelayed(this, 1000);
            } else {
                setVisibility(GONE);
                // With no interface set, the counter still hides itself.
                if (myInterface != null) myInterface.onFinish();
            }
        }
    };

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyInterface(CounterInterface myInterface) {
        this.myInterface = myInterface;
    }

    /**
     * Starts again from 3 when a count is already running.
     */
    public void startCounter() {
        // Without this, a restart would leave the old tick queued beside the new one, so the
        // numbers would skip and onFinish would run twice.
        removeCallbacks(tick);
        count = START_COUNT;
        setText(String.valueOf(count));
        setVisibility(VISIBLE);
        postDelayed(tick, 1000);
    }

    public interface CounterInterface {
        void onFinish();
    }
}
