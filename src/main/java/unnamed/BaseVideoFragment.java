/*
 * Abstract base for screens that replay a just-recorded clip from the cache before the user
 * continues or reshoots. Subclasses must hand in the thumbnail, replay button and video views
 * through the setters before onActivityCreated. onActivityCreated builds the klip list, gives it
 * to a VideoPlayerHelper and shows the first clip's frame. Play hides the overlays and restarts
 * from position 0, completion shows the replay button again, and the reshoot dialog calls the
 * abstract onReshoot when the user answers Yes. The PagerView methods do nothing here.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.utils.UtilsAdditional;
import co.renrara.morkva.utils.customviews.MyVideoView;

import java.io.File;
import java.util.ArrayList;
import android.support.v7.app.AlertDialog;

public abstract class BaseVideoFragment extends BaseFragment implements PagerView, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    ImageView thumbnailView;
    ImageView replayButton;
    MyVideoView videoView;
    VideoPlayerHelper playlistPlayer;
    String videoPath;
    /**
     * Holds one klip for a plain recording, or three for the "3-question" template, in clip order.
     */
    protected ArrayList<Klip> klips;

    protected abstract void onReshoot();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        klips = new ArrayList<>();
        playlistPlayer = new VideoPlayerHelper();

        // The "template" argument must be present; if it is missing, calling equals on null throws
        // here.
        if (getArguments().getString("template").equals("3-question")) {
            for (int i = 0; i < 3; i++) {
                // The clip files are preparing.mp4_0, preparing.mp4_1 and preparing.mp4_2 in the
                // cache directory.
                String path = String.format("%s_%s", "preparing.mp4", i);
                String clipPath = new File(getContext().getCacheDir(), path).getAbsolutePath();
                Klip klip = new Klip();
                klip.setVideo(clipPath);
                klips.add(klip);
            }
        } else {
            videoPath = new File(getContext().getCacheDir(), "preparing.mp4").getAbsolutePath();
            Klip klip = new Klip();
            klip.setVideo(videoPath);
            klips.add(klip);
        }

        playlistPlayer.initWithKlips(klips, videoView, this, false);
        // The thumbnail comes from the first clip only, even when there are three.
        Bitmap thumb = UtilsAdditional.createVideoThumbnail(klips.get(0).getVideo(), MediaStore.Images.Thumbnails.MINI_KIND);
        thumbnailView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        thumbnailView.setImageBitmap(thumb);
    }

    /**
     * Restores both overlays; the reshoot dialog's dismiss listener calls this directly, so the
     * frame and replay button come back after either answer.
     */
    @Override public void onResume() {
        super.onResume();
        thumbnailView.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        playlistPlayer.stop();
    }

    public void disableClick(View view) {
        view.setOnClickListener(null);
        view.setEnabled(false);
    }

    public void onBackClick(View view) {
        playlistPlayer.stop();
        // Playback stops before the back stack pops, so the clip is not left running.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onPlayClick(View view) {
        replayButton.setVisibility(View.GONE);
        resetPlayback();
        AnalyticsHelper.playVideoAfterCaptureBtnClick();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        replayButton.setVisibility(View.VISIBLE);
    }

    private void resetPlayback() {
        // Seeks the whole playlist back to its start.
        playlistPlayer.onPlaybackPosition(0);

        thumbnailView.setVisibility(View.GONE);
    }

    public void onReshootClick(View view) {
        // Playback is stopped before asking; dismissing the dialog does not restart it and only
        // restores the overlays through onResume.
        playlistPlayer.stop();
        new AlertDialog.Builder(getActivity())
                .setTitle(getLocalizedString(R.string.alert_label))
                .setMessage(getLocalizedString(R.string.alert_reshoot))
                .setPositiveButton(getLocalizedString(R.string.yes), (dialog, which) -> onReshootConfirmed(dialog, which))
                .setNegativeButton(getLocalizedString(R.string.no), (dialog, which) -> onCancelReshoot(dialog, which))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onResume();
                    }
                })
                .show();
    }

    private void onReshootConfirmed(DialogInterface dialog, int which) {
        onReshoot();
        AnalyticsHelper.reshootVideoBtnClick();
    }

    /**
     * Does nothing; the dismiss listener restores the view.
     */
    private static void onCancelReshoot(DialogInterface dialog, int which) {

    }

    /**
     * Returning false makes the media player also call onCompletion, which shows the replay button
     * again.
     */
    @Override public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onDestroy() {
        // Releases the player's surface before the fragment is torn down.
        playlistPlayer.releaseSurface();
        super.onDestroy();
    }

    /**
     * PagerView calls are accepted and ignored.
     */
    @Override
    public void resetPages() {
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void setPageRange(int pages, int page) {
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public void nextPage() {
    }

    @Override
    public void previousPage() {
    }

    /**
     * Must be called before onActivityCreated, which uses this view.
     */
    public void setThumbnailView(ImageView thumbnailView) {
        this.thumbnailView = thumbnailView;
    }

    public void setReplayButton(ImageView replayButton) {
        this.replayButton = replayButton;
    }

    public void setVideoView(MyVideoView videoView) {
        this.videoView = videoView;
    }

}
