package unnamed;

import android.app.Activity;

public interface SettingsView {

    void setProgress(int range);

    /**
     * setPreviewSize takes the preview's shorter and longer side; setProgress takes one value.
     */
    void setPreviewSize(int min, int max);

    Activity getActivity();

    void onCameraUnavailable();

    void onRecordingFinished();

    void onRecordingStarted();

    void onRecordingDiscarded();

}
