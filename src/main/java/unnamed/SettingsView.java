package unnamed;

import android.app.Activity;

public interface SettingsView {

    void setProgress(int range);

    /**
     * setRange gives min and max; setProgress takes one value.
     */
    void setRange(int min, int max);

    Activity getActivity();

    void onCameraUnavailable();

    void onRecordingFinished();

    void onRecordingStarted();

    void onRecordingDiscarded();

}
