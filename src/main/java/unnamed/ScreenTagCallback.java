/*
 * Receives the fetched screen tag list and, when it is non-null and the overlay view exists, posts
 * a spinner update to the main thread; otherwise it only logs.
 */
package unnamed;

import java.util.List;

final class ScreenTagCallback implements ResultCallback {
    final OverlayManager overlay;

    ScreenTagCallback(OverlayManager overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onResult(Object obj) {
        List list = (List) obj;
        SydalioLog.debug("loadScreentags result %s, size %s", list, list != null ? Integer.valueOf(list.size()) : null);
        if (list == null) {
            SydalioLog.debug("Screen Tag List returned null!");
        } else if (this.overlay.overlayView == null) {
            SydalioLog.debug("Overlay not found!");
        } else {
            // Posting is needed because results are delivered from a background task, while the
            // spinner may only be changed on the main thread.
            this.overlay.runOnMainThread(new ScreenTagSpinnerUpdater(this, list));
        }
    }
}
