/*
 * Turns the Boolean upload result into a success or failure message, logs it and shows it as a
 * toast on the main thread.
 */
package unnamed;

final class UploadResultCallback implements ResultCallback {
    final UploadButtonListener listener;
    final String screenTag;

    UploadResultCallback(UploadButtonListener uploadButtonListener, String screenTag) {
        this.listener = uploadButtonListener;
        this.screenTag = screenTag;
    }

    @Override
    public final void onResult(Object obj) {
        String message;
        if (((Boolean) obj).booleanValue()) {
            // Example: tag "home" gives "Successfully uploaded screenshot for tag: home!".
            message = "Successfully uploaded screenshot for tag: " + this.screenTag + "!";
        } else {
            message = "Failed to upload screenshot!";
        }
        SydalioLog.debug(message);
        this.listener.overlay.runOnMainThread(new ShowToastRunnable(this, message));
    }
}
