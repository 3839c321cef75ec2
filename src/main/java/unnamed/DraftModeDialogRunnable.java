/*
 * Builds and shows a dialog from the login layout whose title offers to switch draft mode on or
 * off, wiring its OK button to a PinConfirmListener and its abort button to a
 * DismissDialogListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.sydalio.android.R;

final class DraftModeDialogRunnable implements Runnable {
    final Activity activity;
    final OverlayManager.DraftModeHandler handler;

    DraftModeDialogRunnable(OverlayManager.DraftModeHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Creating and showing a Dialog needs the activity's UI thread, so this runnable has to be
        // posted there.
        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.sydalio_login);
        TextView title = (TextView) dialog.findViewById(R.id.sydalio_pin_title);
        if (this.handler.owner.isDraftModeEnabled()) {
            title.setText("Disable Draft Mode");
        } else {
            title.setText("Enable Draft Mode");
        }
        ((Button) dialog.findViewById(R.id.sydalio_button_ok)).setOnClickListener(new PinConfirmListener(this, dialog));
        ((Button) dialog.findViewById(R.id.sydalio_button_abort)).setOnClickListener(new DismissDialogListener(this, dialog));
        // Called before show, so it runs while the dialog is built but not yet visible.
        this.handler.owner.refreshDraftMode();
        dialog.show();
        dialog.getWindow().setSoftInputMode(5);
    }
}
