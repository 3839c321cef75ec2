/*
 * Runs a front-camera video recording session in which each question loaded from the server is
 * shown for a fixed 7-second slot. start loads the questions. onSurfaceAvailable opens the camera
 * and its preview, startCountdown arms the view, and startRecording prepares a MediaRecorder into
 * a cache file and starts a 10 ms ticker that moves to the next question every 7 seconds. When the
 * questions run out, or the view's animation ends, stopRecording finishes the file and saves the
 * language and question ids to Preferences and the questions to Realm. resetRecording is the
 * shared failure path that restores the view and releases the recorder.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.animation.Animation;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.LanguageModel;
import co.renrara.morkva.classmodel.Question;
import co.renrara.morkva.classmodel.response.ResponseQuestions;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsCamera;

import com.facebook.FacebookSdk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.realm.Realm;

public class CameraControllerImpl implements CameraController, Animation.AnimationListener {
    private RecordView view;
    private CompositeDisposable disposables;
    private RestApiClient api;
    /**
     * The live ticker subscription. startCountdownTimer disposes any running one before replacing
     * it, and release disposes it.
     */
    private Disposable countdownSubscription;
    private MediaRecorder mediaRecorder;
    private LanguageAdapter languageAdapter;
    private Camera camera;
    private ArrayList<Question> questions;
    /**
     * Set after a recording stops successfully. From then on releaseRecorder no longer relocks the
     * camera.
     */
    private boolean videoSaved;
    /**
     * True from startCountdown until the recording stops or fails. onPause uses it to abort a
     * session that is in progress.
     */
    private boolean countdownActive;
    private boolean recording = false;
    private int countdownSeconds = 3;
    /**
     * Index of the question slot last delivered by the ticker. startRecording resets it to -1 so
     * that slot 0 passes the isNewSecond filter.
     */
    private volatile int lastSecond = -1;
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            startCountdownTimer();
        }
    };
    private CamcorderProfile camcorderProfile;
    private Customer customer;
    private LanguageModel[] languages;

    /**
     * Only stores its collaborators. No questions exist until start has loaded them, so
     * startCountdown ignores calls made before that.
     */
    public CameraControllerImpl(RecordView view, Customer customer, RestApiClient api) {
        this.view = view;
        this.customer = customer;
        this.disposables = new CompositeDisposable();
        this.api = api;
    }

    @Override
    public void start() {
        loadQuestions();
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
        try {
            if (!UtilsCamera.hasCamera(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.alert_no_camera, Toast.LENGTH_LONG).show();

                return;
            }

            // The camera is opened only once. A repeated surface callback while the camera is held
            // does nothing.
            if (camera != null) {
                return;
            }

            int camId = UtilsCamera.findFrontFacingCamera();

            // A negative id means no front-facing camera was found, and the view falls back to its
            // timer.
            if (camId < 0) {
                Toast.makeText(view.getContext(), R.string.alert_no_facing_camera, Toast.LENGTH_LONG).show();
                view.showTimer();
                return;
            }

            try {
                // Camera.open throws a RuntimeException when the camera cannot be opened, for
                // example when another client holds it.
                camera = Camera.open(camId);
            } catch (RuntimeException e) {

                Toast.makeText(view.getContext(), R.string.alert_camera_is_busy, Toast.LENGTH_LONG).show();
                view.showTimer();
                return;
            }

            // Kept for prepareRecorder, which applies it with setProfile.
            camcorderProfile = UtilsCamera.getCamcorderProfile(camera, camId);
            int previewWidth = camera.getParameters().getPreviewSize().width;
            int previewHeight = camera.getParameters().getPreviewSize().height;
            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            Camera.getCameraInfo(camId, info);
            int rotation = view.getHostActivity().getWindowManager().getDefaultDisplay()
                    .getRotation();
            int degrees = 0;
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

            // For a sensor mounted at 270 degrees and a display at rotation 0: (270 + 0) % 360 =
            // 270, then (360 - 270) % 360 = 90. With the display at 90 degrees: (270 + 90) % 360 =
            // 0, which stays 0.
            int result;
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror

            camera.setDisplayOrientation(result);

            // The smaller preview side is always passed first, so a 1920x1080 preview gives
            // setMaxProgressAt(1080, 1920).
            if (previewWidth > previewHeight) {
                view.setMaxProgressAt(previewHeight, previewWidth);
            } else {
                view.setMaxProgressAt(previewWidth, previewHeight);
            }

            try {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (NullPointerException npe) {
            Timber.e(npe);
            releaseCamera();
        }
    }

    @Override
    public void release() {
        if (countdownSubscription != null) {
            if (!countdownSubscription.isDisposed()) {
                countdownSubscription.dispose();
            }
        }
        releaseCamera();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public LanguageAdapter getLanguageAdapter() {
        return languageAdapter;
    }

    @Override
    public void startCountdown() {
        // Without loaded questions there is nothing to show, so the call is ignored.
        if (questions == null || questions.size() == 0) {
            return;
        }
        view.restartView();
        countdownActive = true;

        countdownSeconds = 3;
        view.setSubtitle(String.valueOf(countdownSeconds));
        view.animateWith(null);
        view.setProgressAt(3000, 1);
    }

    @Override
    public void startRecording() {
        // recording becomes true only after MediaRecorder.start succeeds. This way stopRecording
        // calls stop only on a recorder that really started.
        recording = false;

        if (prepareRecorder()) {

            // Reset so that the ticker's first slot, 0, counts as new.
            lastSecond = -1;
            view.setLoading(false);
            view.showPlayer();
            view.hideVideo();

            try {
                // The timer below starts only when start() succeeds.
                mediaRecorder.start();
                recording = true;
            } catch (RuntimeException e) {
                recording = false;
                countdownActive = false;
                resetRecording();
                return;
            }

            startCountdownTimer();
        } else {
            resetRecording();
        }
    }

    /**
     * Reached when the questions run out or the view's animation ends. Because recording is
     * cleared once a save succeeds, a second call only clears countdownActive.
     */
    private void stopRecording() {
        Timber.d(" ");
        countdownActive = false;

        if (recording) {
            if (mediaRecorder == null) {
                resetRecording();
                return;
            }
            try {
                // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded. In
                // that case the session is reset instead of saved.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                resetRecording();
                return;
            }

            // On the first save, videoSaved is still false here, so releaseRecorder also relocks
            // the camera.
            releaseRecorder();
            recording = false;

            videoSaved = true;

            String ids = buildQuestionIds();
            // The selected adapter position indexes into languages, the array stored by
            // onQuestionsLoaded.
            Preferences.setTempLanguage(languages[languageAdapter.getSelectedPosition()].getName());
            Preferences.setTempQuestionIds(ids);

            // The Realm instance is closed in finally, so it is released even if the transaction
            // throws.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(db -> db.insertOrUpdate(questions));
            } finally {
                realm.close();
            }

            Preferences.setMyVideoExistEnable(true);
            view.showLoadingView();
        }
    }

    /**
     * Joins question ids with commas: ids 4, 9 and 12 give "4,9,12". Only the trailing comma is
     * trimmed, and an empty list gives an empty string.
     */
    private String buildQuestionIds() {
        StringBuilder buffer = new StringBuilder();
        for (Question question : questions) {
            buffer.append(question.getId());
            buffer.append(",");
        }

        if (buffer.length() > 0) {
            buffer.delete(buffer.length() - 1, buffer.length());
        }


        return buffer.toString();
    }


    /**
     * Returns true only when a new MediaRecorder has been configured for the open camera and
     * prepared. On false, startRecording resets the session.
     */
    private boolean prepareRecorder() {
        if (view.getContext() == null) {
            return false;
        }
        // Every recording writes to the same cache file, and any earlier file is deleted first.
        File destinationFile = new File(view.getContext().getCacheDir(), "preparing.mp4");

        if (destinationFile.exists()) {
            destinationFile.delete();
            destinationFile = new File(view.getContext().getCacheDir(), "preparing.mp4");
        }
        String destination = destinationFile.getAbsolutePath();

        Timber.d("mCamera = %s mProfile = %s",
                (camera != null),
                (camcorderProfile != null));

        mediaRecorder = new MediaRecorder();

        if (camera != null) {
            // The camera must be unlocked before MediaRecorder can use it through setCamera.
            // releaseRecorder locks it again.
            camera.unlock();

            try {
                mediaRecorder.setCamera(camera);
                // MediaRecorder needs its sources set before setProfile, and setProfile before the
                // output file. The bitrate set afterwards overrides the profile's value with
                // 8,000,000 bits per second.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setProfile(camcorderProfile);
                mediaRecorder.setOutputFile(destination);
                mediaRecorder.setVideoEncodingBitRate(8000000);

                // getDeviceModel joins manufacturer and model with no separator, so these are
                // substring matches on that combined string. Matching devices get a 90-degree hint
                // and all others get 270.
                if (getDeviceModel().contains("Nexus 6P") || getDeviceModel().contains("bqAquaris X")) {
                    mediaRecorder.setOrientationHint(90);
                } else {
                    mediaRecorder.setOrientationHint(270);
                }

                try {
                    mediaRecorder.prepare();
                    Timber.d("mediaRecorder.prepare()");
                    return true;

                } catch (IllegalStateException e) {
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    releaseRecorder();
                    return false;
                }


            } catch (Exception exception) {
                exception.printStackTrace();
                releaseRecorder();
                return false;
            }

        } else {
            return false;
        }
    }


    private String getDeviceModel() {
        return android.os.Build.MANUFACTURER
                + android.os.Build.MODEL;
    }


    /**
     * Fetches on the io scheduler and delivers on the main thread. When Preferences reports no
     * connection, nothing is requested and questions stays null.
     */
    private void loadQuestions() {
        if (Preferences.isConnected()) {
            disposables.add(api.fetchQuestions()
                    .compose(schedulersTransformer())
                    .subscribe(this::onQuestionsLoaded, this::onLoadFailed));
        }
    }

    /**
     * Each response entry is a language with its questions. The entry whose name equals the
     * customer's language supplies the questions and the selected position. Every entry's name
     * becomes an item in the language adapter.
     */
    private void onQuestionsLoaded(ResponseQuestions response) {
        questions = new ArrayList<>();
        int selectedItem = 0;
        String[] items = new String[response.getData().length];

        languages = response.getData();

        for (int i = 0; i < languages.length; i++) {

            if (languages[i].getName().equals(customer.getLanguage())) {

                for (int j = 0; j < languages[i].getQuestions().length; j++) {
                    Question val = languages[i].getQuestions()[j];
                    questions.add(val);
                }


                // If several entries share the customer's language name, their questions
                // accumulate and the last match is selected.
                selectedItem = i;
            }

            items[i] = languages[i].getName();
        }

        languageAdapter = new LanguageAdapter(FacebookSdk.getApplicationContext(), R.layout.item_language, items);
        languageAdapter.setSelectedPosition(selectedItem);
        view.pauseView();

        // With no match, the selection stays at 0 and onLanguageSelected loads the first
        // language's questions.
        if (questions.isEmpty()) {
            onLanguageSelected();
        }
    }

    @Override
    public void onLanguageSelected() {
        // Relies on onQuestionsLoaded having set both languageAdapter and languages. The question
        // list is replaced, not merged.
        int position = languageAdapter.getSelectedPosition();

        questions = new ArrayList<>();
        for (int i = 0; i < languages[position].getQuestions().length; i++) {
            Question val = languages[position].getQuestions()[i];
            questions.add(val);
        }
    }

    @Override
    public void onPause() {
        // A session that is counting down or recording is aborted. A finished or unstarted session
        // is left alone.
        if (countdownActive) {
            resetRecording();
        }
    }

    private void releaseRecorder() {
        Timber.d(" ");

        // reset returns the recorder to its idle state before release frees it. Nulling the field
        // makes later null checks see no recorder.
        try {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }

            // The camera is relocked only while no video has been saved in this controller.
            if (!videoSaved) {
                if (camera != null) {
                    camera.lock();
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The start and each repeat of the view's animation restart the ticker from zero, and the end
     * of the animation finishes the recording.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        startCountdownTimer();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        stopRecording();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        startCountdownTimer();
    }

    /**
     * Emits every 10 ms (1000 / 100) starting at once, and observeOn runs the map and consumer on
     * the main thread. A value n stands for n * 10 ms. For example, n = 1050 gives 10500 ms, slot
     * 10500 / 7000 = 1, and progress (1.5 - 1) * 100 = 50 percent.
     */
    private void startCountdownTimer() {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        countdownSubscription = Observable.interval(0, 1000 / 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return computeSecond((Long) o);
                    }

                    public Integer computeSecond(Long value) throws Exception {
                        Long millisecond = value * 10;
                        int second = (int) (Float.valueOf(millisecond) / 7000f);

                        int progress = (int) ((Float.valueOf(millisecond) / 7000f - second) * 100f);

                        // The view gets the progress of the current slot on every 10 ms tick, not
                        // only when the slot changes.
                        view.setProgressColorAt(second, progress);

                        return second;
                    }
                })
                .filter(second -> isNewSecond((Integer) second))
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onSecondTick((Integer) o);
                            }

                            public void onSecondTick(Integer second) throws Exception {
                                // Marks the previous slot as full before moving on. On the first
                                // tick that slot is -1.
                                view.setProgressColorAt(lastSecond, 100);
                                lastSecond = second;

                                if (questions != null && questions.size() > lastSecond) {
                                    String questionTitle = questions.get(lastSecond).getTitle();
                                    view.setTitle(questionTitle);
                                    view.showProgress(lastSecond);

                                } else if (questions != null && questions.size() <= lastSecond) {
                                    stopRecording();
                                    countdownSubscription.dispose();
                                }
                            }
                        }
                );
    }

    /**
     * Only values above lastSecond pass, so each slot reaches the consumer once. After a restart
     * that does not reset lastSecond, slots up to its value are skipped.
     */
    private boolean isNewSecond(Integer second) throws Exception {
        return second > lastSecond;
    }


    private void onLoadFailed(Throwable throwable) {
        resetRecording();
        view.showError(throwable);
    }

    /**
     * Shared failure path: it winds the view back, shows the upload alert and releases the
     * recorder. The camera itself stays open.
     */
    private void resetRecording() {
        Timber.d("onFalue");
        view.hideContent();
        view.onBack();
        view.showUploadAlert();
        view.resumeView();
        releaseRecorder();
    }

    /**
     * Setting camera back to null lets onSurfaceAvailable open it again.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    /**
     * Subscribes upstream on the io scheduler and observes on the Android main thread.
     * schedulersTransformer wraps this for use with compose.
     */
    private static ObservableSource applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    protected <T> ObservableTransformer<T, T> schedulersTransformer() {
        return observable -> applySchedulers(observable);
    }

}
