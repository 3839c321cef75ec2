/*
 * Holds the arguments of a screenshot capture and performs it later on the owning overlay manager
 * when run.
 */
package unnamed;

import java.util.List;

final class DeferredCallRunnable implements Runnable {
    final ResultCallback callback;
    final OverlayManager owner;
    final List positions;
    final String screenTag;

    DeferredCallRunnable(OverlayManager owner, String screenTag, List positions, ResultCallback callback) {
        this.owner = owner;
        this.screenTag = screenTag;
        this.positions = positions;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The visible window views are read when run executes, not at construction, so the capture
        // sees the windows shown at that moment.
        this.owner.captureScreenshot(DeviceEnvironment.getVisibleWindowViews(), this.screenTag, this.positions, this.callback);
    }
}
