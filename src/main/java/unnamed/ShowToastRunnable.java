/*
 * Shows a toast with the given message, using the application context reached through the upload
 * callback's listener and the overlay's activity.
 */
package unnamed;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
    final UploadResultCallback resultCallback;
    final String message;

    ShowToastRunnable(UploadResultCallback uploadResultCallback, String message) {
        this.resultCallback = uploadResultCallback;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.resultCallback.listener.overlay.activity.getApplicationContext(), this.message, 0).show();
    }
}
