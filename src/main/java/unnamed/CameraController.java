package unnamed;

import android.graphics.SurfaceTexture;

/**
 * What the camera screen asks of its recording logic: load the questions, open the camera on the
 * preview surface, count down, record, pick a language, pause and release.
 */
public interface CameraController {
    void start();

    void onSurfaceAvailable(SurfaceTexture surface, int width, int height);

    void release();

    void onDestroy();

    LanguageAdapter getLanguageAdapter();

    void startCountdown();

    void startRecording();

    void onLanguageSelected();

    void onPause();
}
