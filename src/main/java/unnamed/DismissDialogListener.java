/*
 * Click handler that closes the dialog it was given; the draft mode dialog uses it for its abort
 * button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final DraftModeDialogRunnable listener;

    DismissDialogListener(DraftModeDialogRunnable draftModeDialogRunnable, Dialog dialog) {
        this.listener = draftModeDialogRunnable;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
