/*
 * Replaces the contents of the overlay's screen tag spinner with the given tags, keeping their
 * order.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sydalio.android.R;

import java.util.List;

final class ScreenTagSpinnerUpdater implements Runnable {
    final ScreenTagCallback listener;
    final List tags;

    ScreenTagSpinnerUpdater(ScreenTagCallback screenTagCallback, List tags) {
        this.listener = screenTagCallback;
        this.tags = tags;
    }

    @Override
    public final void run() {
        // Assumes the spinner's adapter is an ArrayAdapter and the overlay view still exists; must
        // run on the main thread because it changes a view's adapter.
        ArrayAdapter adapter = (ArrayAdapter) ((Spinner) this.listener.overlay.overlayView.findViewById(R.id.sydalio_spinner_screentag_select)).getAdapter();
        adapter.clear();
        for (String tag : (List<String>) this.tags) {
            adapter.add(tag);
        }
    }
}
