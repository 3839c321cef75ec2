/*
 * Counts ticks on a daemon Timer, one every 100 ms, and passes each new count to an optional
 * listener on the timer thread. resetTimer swaps in a fresh Timer and zeroes the count; startTimer
 * resets first, so each start begins again from zero.
 */
package co.renrara.morkva.utils;

import java.util.Timer;
import java.util.TimerTask;

public class UtilsTimerHelper {

    /**
     * A daemon thread, so the timer never keeps the process alive.
     */
    private Timer timer = new Timer("timer", true);
    private int seconds = 0;
    private TimerTickInterface tickInterface;


    public synchronized void resetTimer() {
        // A cancelled Timer cannot schedule anything again, so a new one replaces it.
        timer.cancel();
        timer = new Timer("timer", true);
        seconds = 0;
    }

    public synchronized void startTimer() {
        resetTimer();
        final Timer owner = timer;
        // First tick after 100 ms, then every 100 ms. After one second the count is about 10.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int count;
                synchronized (UtilsTimerHelper.this) {
                    // A task from a replaced timer can still be mid-run during a reset; this check
                    // keeps it from counting into the new run.
                    if (timer != owner) {
                        return;
                    }
                    count = ++seconds;
                }
                if (tickInterface != null) {
                    // Called outside the lock, so the listener can call getSeconds without
                    // blocking the next tick.
                    tickInterface.tick(count);
                }
            }
        }, 100, 100);
    }

    public void stop() {
        // Stops ticking but keeps the count; ticking again needs startTimer.
        timer.cancel();
    }

    public synchronized int getSeconds() {
        return seconds;
    }

    public void setTickInterface(TimerTickInterface tickInterface) {
        this.tickInterface = tickInterface;
    }

    public interface TimerTickInterface {
        void tick(int seconds);
    }
}
