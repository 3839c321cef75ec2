// Stand-in for the localisation SDK's PIN confirmation (vendor code, not in the tree): the PIN is
// not checked by a server here; any PIN switches draft mode over when the app's SDK settings allow
// draft mode, otherwise the PIN is refused.
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydalio.android.R;

final class PinConfirmListener implements View.OnClickListener {
    final DraftModeDialogRunnable listener;
    final Dialog dialog;

    PinConfirmListener(DraftModeDialogRunnable listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String pin = ((EditText) dialog.findViewById(R.id.sydalio_password)).getText().toString();
        OverlayManager owner = listener.handler.owner;
        if (pin.isEmpty() || owner.settings == null || !owner.settings.draftModeEnabled) {
            Toast.makeText(listener.activity, R.string.ID_SYDALIO_WRONG_PIN, Toast.LENGTH_SHORT).show();
            return;
        }
        owner.setDraftModeEnabled(!owner.isDraftModeEnabled());
        dialog.dismiss();
    }
}
