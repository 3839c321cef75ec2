/*
 * Drives the front camera preview and a MediaRecorder capture for one message, with a progress
 * timer that ends the recording on its own. onSurfaceAvailable opens the front camera, sets its
 * display orientation and starts the preview on the given texture. startRecording then unlocks the
 * camera, hands it to a MediaRecorder that writes to a cache file, and starts the timer. Once a
 * full period has elapsed, the timer stops the recorder and shows the result. prepare releases the
 * camera, and pausePlayback releases the timer, recorder and camera. The recording and
 * recordingDone flags decide whether stop runs and whether the camera is relocked.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.UtilsCamera;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

public class KlipRecorder implements TextureVideoController {

    private RecordView view;
    private Camera camera;
    private MediaRecorder recorder;
    private CamcorderProfile profile;
    /**
     * True only between a successful recorder.start and a successful stop; stopRecording does
     * nothing while it is false.
     */
    private boolean recording = false;
    /**
     * Set once a recording stops cleanly; after that, releaseRecorder no longer relocks the
     * camera.
     */
    private boolean recordingDone;
    private Disposable progressTimer;

    /**
     * Shown as the countdown subtitle in play.
     */
    int countdownSeconds = 3;
    FFmpeg ffmpeg;
    private MyMessage message;

    public KlipRecorder(MyMessage message, RecordView view) {
        this.message = message;
        this.view = view;
        initFfmpeg();
    }

    @Override
    public void onSurfaceAvailable(final SurfaceTexture surface, int width, int height) {
        try {
            if (!UtilsCamera.hasCamera(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.alert_no_camera, Toast.LENGTH_LONG).show();
            }

            // The camera is opened only when none is held, so a repeated surface callback keeps
            // the existing preview.
            if (camera == null) {
                final int cameraIndex = UtilsCamera.findFrontFacingCamera();

                // A negative index means there is no front-facing camera, and setup ends with a
                // toast.
                if (cameraIndex < 0) {
                    Toast.makeText(view.getContext(), R.string.alert_no_facing_camera, Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    camera = Camera.open(cameraIndex);
                } catch (RuntimeException rex) {
                    // Camera.open throws a RuntimeException when the camera cannot be opened, for
                    // example while another client holds it; the timer view is shown instead.
                    Toast.makeText(view.getContext(), R.string.alert_camera_is_busy, Toast.LENGTH_LONG).show();
                    view.showTimer();
                    return;
                }

                profile = UtilsCamera.getCamcorderProfile(camera, cameraIndex);

                int frameWidth = camera.getParameters().getPreviewSize().width;
                int frameHeight = camera.getParameters().getPreviewSize().height;

                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraIndex, camInfo);
                int rotationDegree = 0;
                Timber.d("camera info orientation = %s", camInfo.orientation);
                // Maps the display rotation to degrees; ROTATION_0 and any other value leave it at
                // 0.
                switch (view.getHostActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_90:
                        rotationDegree = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotationDegree = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotationDegree = 270;
                        break;
                }
                int frontCameraRotation;
                // Counter-rotates by the sum of display rotation and sensor orientation. For
                // example, display 0 with sensor 270 gives (360 - 270) % 360 = 90, and display 90
                // with sensor 270 gives (360 - 0) % 360 = 0.
                frontCameraRotation = (360 - (rotationDegree + camInfo.orientation) % 360) % 360;
                camera.setDisplayOrientation(frontCameraRotation);

                int minFrame;
                int maxFrame;

                // Whatever the preview orientation, the smaller dimension is passed first and the
                // larger second, so 1280 by 720 and 720 by 1280 previews both give (720, 1280).
                if (frameWidth > frameHeight) {
                    minFrame = frameHeight;
                    maxFrame = frameWidth;
                    view.setMaxProgressAt(minFrame, maxFrame);
                }else{
                    maxFrame = frameHeight;
                    minFrame = frameWidth;
                    view.setMaxProgressAt(minFrame, maxFrame);
                }

                try {
                    camera.setPreviewTexture(surface);
                    camera.startPreview();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        } catch (NullPointerException npe) {

        }
    }

    /**
     * Stops and releases the camera and clears the field, so the next onSurfaceAvailable opens it
     * again.
     */
    @Override
    public void prepare() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startRecording() {
        Timber.d(" ");
        // Cleared first so that a failed prepare or start leaves the not-recording state, which
        // stopRecording ignores.
        recording = false;

        if (prepareRecorder()) {
            view.showPlayer();
            view.hideVideo();

            final long startTime = System.currentTimeMillis();

            try {
                // If start throws, the upload error is shown, recording stays false and no timer
                // runs.
                recorder.start();
                recording = true;
                startProgressTimer();
            } catch (Exception e) {
                showUploadError();
            }
        }
    }

    private void startProgressTimer() {
        Timber.d(" ");
        view.setTitle(message.getOverlayText());
        // interval emits 0, 1, 2 and so on every 5 ms on the main thread, so each value counts
        // elapsed 5 ms steps.
        progressTimer = Observable.interval(0, 5, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long milliseconds) {
                          return progressOf(milliseconds);
                    }

                    public Integer progressOf(Long milliseconds) {
                        // The tick count times 5 gives elapsed milliseconds, split into whole
                        // periods of 7000 and the percent through the current one. For example,
                        // tick 700 is 3500 ms, giving quotient 0 and remainder 50; tick 1400 is
                        // 7000 ms, giving quotient 1 and remainder 0.
                        milliseconds = milliseconds * 5;

                        int quotient = (int) (Float.valueOf(milliseconds) / 7000f);
                        int remainder = (int) ((Float.valueOf(milliseconds) / 7000f - quotient) * 100f);

                        view.setProgressColorAt(quotient, remainder);
                        return quotient;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(integer -> isPositive(integer))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        onProgressDone(integer);
                    }

                    public void onProgressDone(Integer percent) {
                        // The bar is drawn full before the recorder stops, and the timer is
                        // disposed last so that no further ticks arrive.
                        view.setProgressColorAt(0, 100);
                        view.onBack();
                        stopRecording();
                        progressTimer.dispose();
                    }
                });
    }

    private static boolean isPositive(Integer integer) throws Exception {
        return integer > 0;
    }

    @Override
    public void play() {
        // Sets the progress view and the countdown subtitle, which is 3 with the default field
        // value.
        view.setProgressAt(3000, 1);
        view.setSubtitle(String.valueOf(countdownSeconds));
    }

    private void stopRecording() {
        Timber.d(" ");
        if (recording) {
            view.onBack();

            // With recording true but no recorder, the upload error path runs instead of stop.
            if (recorder == null) {
                showUploadError();
                return;
            }
            view.hideLoaderView();
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured,
                // for example after a very short recording; the error path then releases the
                // recorder.
                recorder.stop();
            } catch (RuntimeException stopException) {
                showUploadError();
                return;
            }

            // The recorder is released before recordingDone is set, so this release still relocks
            // the camera unless an earlier recording already set the flag.
            releaseRecorder();
            recording = false;
            recordingDone = true;

            showResult();
        }
    }

    private void showResult() {
        view.showVideo();
        view.showLoadingView();
    }

    private void initFfmpeg() {
        // Uses the application context from the view; loadBinary failures on unsupported devices
        // are only printed.
        ffmpeg = FFmpeg.getInstance(view.getContext().getApplicationContext());

        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFinish() {
                    Timber.d("");
                }
            });
        } catch (FFmpegNotSupportedException fME) {
            fME.printStackTrace();
        }

    }

    private boolean prepareRecorder() {
        Timber.d(" ");
        // Every recording uses the same output path, klip.mp4 in the cache directory.
        final String outputPath = new File(view.getContext()
                .getCacheDir(), "klip" + ".mp4").getAbsolutePath();

        recorder = new MediaRecorder();
        // Without an open camera no source is configured and false is returned.
        if (camera != null) {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder relocks
            // it.
            camera.unlock();
            recorder.setCamera(camera);

            try {
                // Sources are set before setProfile, as MediaRecorder requires, and the output
                // file and bit rate after it.
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

                recorder.setProfile(profile);
                recorder.setOutputFile(outputPath);
                recorder.setVideoEncodingBitRate(8000000);

                recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

                    @Override
                    public void onError(MediaRecorder mr, int what, int extra) {
                        Timber.d("what = " + what, "extra = " + extra);
                    }
                });


                recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {

                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        Timber.d("what = " + what, "extra = " + extra);
                    }
                });


                // The orientation hint is 270 unless the manufacturer-plus-model string contains
                // one of the two listed names, which get 90.
                if (!deviceModel().contains("Nexus 6P")
                        && !deviceModel().contains("bqAquaris X")) {
                    recorder.setOrientationHint(270);
                } else {
                    recorder.setOrientationHint(90);
                }
                try {
                    // Prepare failures release the recorder and return false, so startRecording
                    // never calls start.
                    recorder.prepare();

                } catch (IllegalStateException except) {
                    releaseRecorder();
                    return false;
                } catch (IOException except) {
                    releaseRecorder();
                    return false;
                }
                return true;
            } catch (Exception e) {
                // Any other configuration error also releases the recorder and shows the timer
                // view.
                e.printStackTrace();
                releaseRecorder();

                view.showTimer();

                return false;

            }
        }
        return false;
    }

    private String deviceModel() {
        return Build.MANUFACTURER + Build.MODEL;
    }

    @Override
    public void pausePlayback() {
        // The order is timer, then recorder, then camera: releaseRecorder may relock the camera,
        // which it can only do while the camera is still held.
        if (progressTimer != null) {
            progressTimer.dispose();
        }
        releaseRecorder();
        releaseCamera();
    }

    private void releaseRecorder() {
        Timber.d(" ");
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;

            // After a finished recording the camera stays unlocked.
            if (!recordingDone && camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        Timber.d(" ");
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void release() {
        startRecording();
    }

    private void showUploadError() {
        // The toast needs a context, but the view updates and the release below run either way.
        if(view.getContext()!=null){
            Toast.makeText(view.getContext(),
                ViewUtils3.getString(R.string.video_upload_error, null),
                Toast.LENGTH_LONG)
                .show();
        }
        view.showVideo();
        view.hideContent();
        view.onBack();
        releaseRecorder();
        view.showTimer();
    }
}
