/*
 * Click handler that uploads a screenshot tagged with the spinner's current selection and reports
 * the outcome through an UploadResultCallback.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;

import com.sydalio.android.R;

final class UploadButtonListener implements View.OnClickListener {
    final OverlayManager overlay;

    UploadButtonListener(OverlayManager overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        Spinner spinner = (Spinner) this.overlay.overlayView.findViewById(R.id.sydalio_spinner_screentag_select);
        // With nothing selected, for example an empty spinner, the tag passed on is null.
        String selectedItem = spinner.getSelectedItem() != null ? (String) spinner.getSelectedItem() : null;
        this.overlay.uploadScreenshot(selectedItem, null, new UploadResultCallback(this, selectedItem));
    }
}
