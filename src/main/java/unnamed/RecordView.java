package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;

import co.renrara.morkva.utils.UtilsFilter;

/**
 * Contract the recording logic drives: recording start and stop, camera, flash and filter,
 * preview, controls, upload lifecycle, file sizes, progress, messages and subtitles.
 */
public interface RecordView {
    void showProgress();

    void hideProgress();

    void setFilter(UtilsFilter.Filter filter);

    void onRecordStarted();

    void onRecordStopped();

    void setFlash(boolean flashOn);

    void showPreview();

    void hidePreview();

    void setVideoDuration(int videoDuration);

    void showControls();

    void hideControls();

    void onCameraSwitched();

    void onUploadStarted();

    void showError(Throwable throwable);

    void showMessage(String text);

    void onUploadFinished();

    void resetRecording();

    Context getContext();

    void setFileSize(int index, int fileSize);

    void updateFileSize(int index, int fileSize);

    Activity getViewActivity();

    void setRecordProgress(int i, int duration);

    void animateWith(Animation.AnimationListener listner);

    void setSubtitle(String subtitle);
}
