package co.renrara.morkva.utils.customviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterViewTest {

    /** The count before a video reply is recorded: 3, 2, 1 a second apart, then one onFinish. */
    @Test
    public void countsDownFromThreeThenFinishesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CounterView counter = new CounterView(activity);
        activity.setContentView(counter);
        int[] finished = {0};
        counter.setMyInterface(() -> finished[0]++);

        counter.startCounter();
        assertEquals("3", counter.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", counter.getText().toString());
        assertEquals(0, finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, finished[0]);
        assertEquals(View.GONE, counter.getVisibility());
    }
}
