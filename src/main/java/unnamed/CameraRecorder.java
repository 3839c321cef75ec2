/*
 * Runs the front camera preview and a MediaRecorder that writes one clip into the cache directory,
 * reporting to a SettingsView callback. onSurfaceAvailable opens the camera, sets the display
 * orientation, reports the preview size, starts the preview and prepares a recorder. prepare()
 * mutes audio, starts recording and starts the timer. Each timer tick becomes a percentage, and
 * reaching 100 calls stopRecording. play() releases the recorder, relocks the camera and unmutes
 * audio, and stop() releases the camera. The recorder, camera and recording fields are shared by
 * all these paths.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.UtilsCamera;
import co.renrara.morkva.utils.UtilsTimerHelper;

import java.io.File;
import java.io.IOException;
import timber.log.Timber;

public class CameraRecorder implements VideoPlayerControls, UtilsTimerHelper.TimerTickInterface {

    /**
     * Receives recording events and progress. Its getActivity() must return a BaseActivity because
     * of the cast in the constructor.
     */
    protected SettingsView callback;
    /**
     * Null when no recorder exists. play() releases it and sets it back to null.
     */
    private MediaRecorder recorder;
    private CamcorderProfile profile;
    /**
     * True from a successful start until play() or stopRecording. prepare() checks it, so a second
     * call cannot start the recorder twice.
     */
    private boolean recording = false;
    private Camera camera;
    /**
     * File name inside the cache directory. prepareRecorder deletes any existing file with this
     * name before recording into it.
     */
    private String fileName = "preparing.mp4";
    private UtilsTimerHelper timer;
    private BaseActivity activity;

    public CameraRecorder(SettingsView cb) {
        this.callback = cb;
        activity = (BaseActivity) callback.getActivity();
        timer = new UtilsTimerHelper();
        // Routes each timer tick to tick(), which drives progress and the automatic stop.
        timer.setTickInterface(this);
    }

    @Override
    public void prepare() {
        try {
            // When prepareRecorder has failed, recorder can still be non-null but unconfigured.
            // start() then throws IllegalStateException, and the catch below handles it.
            if (recorder == null) {
                prepareRecorder();
            }
            if (recorder != null && !recording) {
                muteAudio();
                recording = true;
                recorder.start();
                timer.startTimer();
                callback.onRecordingStarted();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // play() resets and releases the recorder, relocks the camera and unmutes audio, so
            // the next prepare() builds a fresh recorder.
            play();
        }
    }

    @Override
    public void play() {
        Timber.d(" ");
        // The timer is stopped first, so no further tick can reach updateProgress while the
        // recorder is torn down.
        timer.stop();
        recording = false;
        unmuteAudio();

        try {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }

            if (camera != null) {
                // Takes the camera back from MediaRecorder, which prepareRecorder unlocked, so the
                // camera can be handed to a new recorder or released.
                camera.lock();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // tick(0) posts progress 0 to the UI. The take is then discarded, and a new recorder is
        // prepared so the next prepare() can start it at once.
        tick(0);
        timer.stop();
        play();
        prepareRecorder();
        callback.onRecordingDiscarded();
    }

    @Override
    public void seekToStart() {
        // Here "seek to start" only releases the camera.
        stop();
    }

    @Override
    public void stop() {
        Timber.d("releaseCamera");
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void stopRecording() {
        // If recorder is null, the resulting NullPointerException is a RuntimeException and is
        // handled by the catch, which calls play().
        timer.stop();
        try {
            recording = false;
            // If stop() throws, for example when no data was written, onRecordingFinished() is
            // skipped.
            recorder.stop();
            play();
            callback.onRecordingFinished();
        } catch (RuntimeException e) {
            e.printStackTrace();
            play();
        }
    }

    @Override
    public void tick(int ms) {
        // Converts a tick to a percentage of 70. For example, 35 gives (35/70)*100 = 50, and 70
        // gives 100. The cast truncates any fraction.
        final int progress = (int) (((float) ms / (float) 70) * 100);
        // Progress is applied on the UI thread, so setProgress and any stopRecording that it
        // triggers run there.
        activity.runOnUiThread(() -> updateProgress(progress));
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture s, int w, int h) {
        try {
            // With no camera, only a toast is shown and the callback is not told.
            if (!UtilsCamera.hasCamera(activity)) {
                Toast.makeText(activity, R.string.alert_no_camera,
                        Toast.LENGTH_LONG).show();
            } else if (camera == null) {
                int cameraId = UtilsCamera.findFrontFacingCamera();
                // A negative id means no front-facing camera was found.
                if (cameraId < 0) {
                    Toast.makeText(activity, R.string.alert_no_facing_camera, Toast.LENGTH_LONG).show();
                    callback.onCameraUnavailable();
                    return;
                }
                try {
                    camera = Camera.open(cameraId);
                } catch (RuntimeException e) {
                    Toast.makeText(activity, R.string.alert_camera_is_busy, Toast.LENGTH_LONG).show();
                    callback.onCameraUnavailable();
                    return;
                }
                // The profile must be set before prepareRecorder, which passes it to setProfile.
                profile = UtilsCamera.getCamcorderProfile(camera, cameraId);
                int preview_width = camera.getParameters().getPreviewSize().width;
                int preview_heigh = camera.getParameters().getPreviewSize().height;
                android.hardware.Camera.CameraInfo info =
                        new android.hardware.Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int rotation = activity.getWindowManager().getDefaultDisplay()
                        .getRotation();
                int degrees = 0;
                // Any rotation value other than these four leaves degrees at 0.
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }

                // Example: a sensor orientation of 270 with ROTATION_0 gives 270, then
                // (360-270)%360 = 90. With ROTATION_90 it gives 0, then 0.
                int result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror

                camera.setDisplayOrientation(result);

                // The size is always passed as (shorter, longer). Example: a 1280x720 preview
                // gives setPreviewSize(720, 1280).
                if (preview_width > preview_heigh) {
                    callback.setPreviewSize(preview_heigh, preview_width);
                } else {
                    callback.setPreviewSize(preview_width, preview_heigh);
                }

                // An IOException from setPreviewTexture skips both startPreview and
                // prepareRecorder, but the camera stays open.
                try {
                    camera.setPreviewTexture(s);
                    camera.startPreview();
                    prepareRecorder();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in setup releases the camera through stop().
            Timber.e(e);
            stop();
        }

    }

    /**
     * Returns true only after the recorder is configured and prepared. The result is false when
     * there is no activity, no camera, or any step fails.
     */
    private boolean prepareRecorder() {
        boolean result = true;

        if (callback.getActivity() != null) {

            File file = new File(callback.getActivity().getCacheDir(), fileName);
            // The old file is deleted so the new take does not reuse its contents.
            if (file.exists()) {
                file.delete();
                file = new File(callback.getActivity().getCacheDir(), fileName);
            }
            String path = file.getAbsolutePath();

            Timber.d("mCamera = %s mProfile = %s", camera != null, profile != null);

            // A MediaRecorder is assigned even when camera is null, so recorder is non-null after
            // any call made with an activity.
            recorder = new MediaRecorder();
            recording = false;
            if (camera != null) {
                //Step 1: Unlock and set camera to MediaRecorder
                camera.unlock();

                try {
                    recorder.setCamera(camera);

                    //Step 2: Set sources
                    recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                    recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

                    //Step 3: Set a CamcorderProfile
                    recorder.setProfile(profile);

                    //Step 4: Set the output file
                    recorder.setOutputFile(path);
                    // Set after setProfile, so this 8,000,000 bits-per-second rate replaces the
                    // profile's video bitrate.
                    recorder.setVideoEncodingBitRate(8000000);

                    // step 4.1 orientation settings.
                    if (getDeviceName().contains("Nexus 6P") || getDeviceName().contains("bqAquaris X")) {
                        recorder.setOrientationHint(90);
                    } else {
                        recorder.setOrientationHint(270);
                    }

                    //Step 5: Prepare configured MediaRecorder
                    try {
                        result = true;
                        recorder.prepare();
                    } catch (IllegalStateException e) {
                        // An IllegalStateException only marks failure and leaves the recorder
                        // unreleased. An IOException also releases it through play().
                        result = false;
                    } catch (IOException e) {
                        result = false;
                        e.printStackTrace();
                        play();
                    }

                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();

                    play();
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    private String getDeviceName() {
        // Manufacturer and model are joined with no separator, and the result is matched by
        // substring.
        return Build.MANUFACTURER + Build.MODEL;
    }

    public String getTitle() {
        return fileName;
    }

    private void updateProgress(int index) {
        callback.setProgress(index);

        // Only exactly 100 stops recording. Any other value just updates the progress.
        if (index == 100) {
            stopRecording();
        }
    }

    public void setFileName(String fileName) {
        // Takes effect at the next prepareRecorder, because an already prepared recorder keeps the
        // output path it was given.
        this.fileName = fileName;
    }

    /**
     * Mutes six streams while recording, and unmuteAudio reverses the same six. If one call
     * throws, the streams after it stay unchanged and the error is only printed.
     */
    private void muteAudio() {
        try {
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_ALARM, true);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_DTMF, true);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, true);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_SYSTEM, true);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_VOICE_CALL, true);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_RING, true);
        } catch (NullPointerException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void unmuteAudio() {
        try {
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_ALARM, false);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_DTMF, false);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_SYSTEM, false);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_VOICE_CALL, false);
            ((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_RING, false);
        } catch (NullPointerException | SecurityException e) {
            e.printStackTrace();
        }
    }
}
