/*
 * Callback that ignores its result value and only logs, then calls toggleOverlay on the overlay.
 */
package unnamed;

final class ToggleOverlayCallback implements ResultCallback<Object> {
    final OverlayManager overlay;

    ToggleOverlayCallback(OverlayManager overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onResult(Object obj) {
        SydalioLog.debug("Executing gesture callback - toggleOverlay");
        this.overlay.toggleOverlay();
    }
}
