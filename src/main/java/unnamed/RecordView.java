/*
 * View contract for a recording screen: counter progress and per-index progress bars with their
 * maximum and colour, a video filter, and showing the player or video. It also covers loading and
 * error states, title, subtitle and timer, pause, resume and restart, an animation with a
 * listener, and access to the context and host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;

import co.renrara.morkva.utils.UtilsFilter;

public interface RecordView {
    void showProgress(int counter);

    void hideLoaderView();

    void setVideoFilter(UtilsFilter.Filter filter);

    void showPlayer();

    void onBack();

    void setLoading(boolean loading);

    void showVideo();

    void hideVideo();

    void showUploadAlert();

    void resumeView();

    void hideContent();

    void restartView();

    void showLoadingView();

    void showError(Throwable throwable);

    void setTitle(String title);

    void showTimer();

    void pauseView();

    Context getContext();

    void setMaxProgressAt(int index, int size);

    void setProgressColorAt(int index, int progress);

    Activity getHostActivity();

    void setProgressAt(int index, int counter);

    void animateWith(Animation.AnimationListener listner);

    void setSubtitle(String subtitle);
}
