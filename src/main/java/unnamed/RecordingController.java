/*
 * Adds a log line after the parent CameraRecorder's prepare and stopRecording, and otherwise
 * inherits its behaviour.
 */
package unnamed;

import timber.log.Timber;

public class RecordingController extends CameraRecorder implements RecordingPresenter {


    public RecordingController(SettingsView view) {
        super(view);
    }

    @Override
    public void prepare() {
       super.prepare();
        Timber.d("startRecording");
    }

    @Override
    public void stopRecording() {
        super.stopRecording();
        Timber.d("endRecoding");
    }
}
