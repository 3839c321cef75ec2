/*
 * Plays a list of Klips back to back through one ExoPlayer, with one concatenated window per klip
 * in list order, each taken from its HLS address when present and its plain video address
 * otherwise. The Context comes from the constructor or attachVideoView, and the data source
 * factory is taken from the application object at construction, so the application context must be
 * the App class. startPlaying releases and rebuilds the player unless it is ready, then always
 * seeks to the start of the first klip and plays. Player events return here: readiness and
 * completion go to the PlaybackCallback, size goes to the video view, and a 500 ms Handler loop
 * reports per-window progress and question titles to the ItemsView.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.utils.customviews.MyVideoView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParser;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class KlipPlaylistPlayer implements AudioManager.OnAudioFocusChangeListener, Player.EventListener, MediaSource.SourceInfoRefreshListener, MediaSourceEventListener, VideoListener {
    /**
     * Passed to the API service with each manifest uri when stream keys are fetched.
     */
    private boolean preferCache;
    private List<Klip> klips;
    private boolean completed = false;
    /**
     * Taken from the application at construction and shared by every media source built in
     * createMediaSource.
     */
    private DataSource.Factory dataSourceFactory;
    private Context context;
    private PlaybackCallback callback;
    private SimpleExoPlayer player;
    private Surface surface = null;
    private MyVideoView videoView;
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Package-visible; progressUpdater reads it, and onRenderedFirstFrame reads it without a null
     * check.
     */
    ItemsView listener;
    /**
     * Kept so that release can detach the source that openPlaylist prepared.
     */
    private ConcatenatingMediaSource concatenatingSource;

    /**
     * context is stored before fetchDataSourceFactory runs, because that method reads it.
     */
    public KlipPlaylistPlayer(List<Klip> klips, Context context, boolean preferCache) {
        super();
        this.preferCache = preferCache;
        this.klips = klips;
        this.context = context;
        dataSourceFactory = fetchDataSourceFactory();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("playbackState == %s callback == %s", playbackState, callback);
        // 3: ready
        if (playbackState == Player.STATE_READY) {
            // completed drops back to false whenever the player becomes ready again.
            completed = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        Timber.d("onPrepared");
                        callback.onPrepared();
                    }
                }
            }, 300);
        }
        // 4: ended
        if (playbackState == Player.STATE_ENDED) {
            // Unlike KlipPlayer, the surface stays attached when the playlist ends.
            completed = true;
            if (callback != null) {
                callback.onCompleted();
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
    }

    @Override
    public void onLoadStarted(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCompleted(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCanceled(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadError(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Errors from the concatenated source arrive here through the listener added in
        // openPlaylist; they are printed and forwarded, and wasCanceled is not consulted.
        error.printStackTrace();
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onMediaPeriodCreated(int sourceId, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onMediaPeriodReleased(int sourceId, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onReadingStarted(int sourceId, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Needs attachVideoView first, since videoView is used without a null check.
        videoView.rescale(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.onRefresh();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange = %s", focusChange);
        // Negative focus codes are losses, so any loss rewinds the current window to 0 and pauses.
        if (focusChange <= 0) {
            rewindAndPause();
        }
    }

    public void attachVideoView(MyVideoView videoView) {
        this.videoView = videoView;
        // Replaces the Context given to the constructor with the view's Context.
        this.context = videoView.getContext();
    }

    public void startPlaying() {
        Timber.d("startPlaying");
        // 3: ready, 4: ended
        if (player == null || player.getPlaybackState() != Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED) {
            Timber.d("prepareVideo getPlaybackState");
            // Frees any old player and source and abandons focus before openPlaylist requests it
            // again.
            release();
            openPlaylist();
        }
        // Runs on every start, resume included, even when the player was already in STATE_READY.
        seekToFirstKlip();
        player.setVideoSurface(surface);
        player.setPlayWhenReady(true);
        scheduleProgressUpdates();
    }

    public void release() {
        if (player != null) {
            player.stop();
            player.setVideoSurface((Surface) null);
            player.release();
            // Runs after the player is released; concatenatingSource is non-null whenever player
            // is, since openPlaylist sets both.
            concatenatingSource.releaseSource((MediaSource.SourceInfoRefreshListener) this);
            player = null;
        }
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Has no effect once completed, without a player, or while player.getPlayWhenReady() is false.
     */
    public void rewindAndPause() {
        if (!completed) {
            if (player != null) {
                if (player.getPlayWhenReady()) {
                    // Seeks to 0 within the current window, not to the first klip.
                    player.seekTo(0L);
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    public void resume() {
        Timber.d("resume, isComplete = %s, player != null = %s", completed, player != null);
        // startPlaying then reopens unless the player is ready, and in both cases returns to the
        // first klip.
        if (!completed && player != null) {
            startPlaying();
        }
    }

    /**
     * Binds to the Looper of the thread that constructs this object, so progressUpdater runs
     * there.
     */
    Handler handler = new Handler();
    Runnable progressUpdater = new Runnable() {
        public void run() {
            if (listener == null) return;
            if (player != null && player.getPlayWhenReady()) {
                // player.getCurrentWindowIndex() indexes klips directly and is also passed to updateRange. This relies
                // on openPlaylist adding exactly one source per klip in list order.
                int index = player.getCurrentWindowIndex();
                Klip klip = klips.get(index);
                // For example, window 2 at 5000 of 10000 ms gives 50, so the call is
                // updateRange(50, 2) and the question chosen is min(1, size - 1); the duration is
                // that of the current window.
                int progress = (int) ((player.getCurrentPosition() * 100) / player.getDuration());
                if (progress > 0) {
                    listener.updateRange(progress, index);
                    if (klip.getQuestion() != null) {
                        listener.setFilter(klip.getQuestion().getTitle());
                    } else if (klip.getQuestions() != null && klip.getQuestions().size() != 0) {
                        // Same three-way split as KlipPlayer; a shorter list reuses its last
                        // entry.
                        if (progress < 33) {
                            listener.setFilter(klip.getQuestions().get(0).getTitle());
                        } else if (progress < 66) {
                            listener.setFilter(klip.getQuestions().get(Math.min(1, klip.getQuestions().size() - 1)).getTitle());
                        } else {
                            listener.setFilter(klip.getQuestions().get(Math.min(2, klip.getQuestions().size() - 1)).getTitle());
                        }
                    } else {
                        // Passes an empty title when the klip has neither a question nor a
                        // non-empty question list.
                        listener.setFilter("");
                    }
                }
                if (player != null && player.getPlayWhenReady()) {
                    handler.postDelayed(this, 500);
                }
            } else {
                // Reached with a null player or one whose playWhenReady is false; the loop stops
                // here without reposting.
                rewindAndPause();
            }
        }
    };

    private void scheduleProgressUpdates() {
        handler.post(progressUpdater);
    }

    /**
     * Can be replaced at any time; the delayed onPrepared runnable reads the field when it runs,
     * so whichever callback is set at that moment receives it.
     */
    public void setCallback(PlaybackCallback callback) {
        Timber.d("setCallback callback = %s", callback);
        this.callback = callback;
    }

    /**
     * Ignores completed and detaches the surface, unlike KlipPlayer.pause; startPlaying or
     * setSurface attaches it again.
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.setVideoSurface((Surface) null);
        }
    }

    /**
     * Seeks to 0 in the current window only.
     */
    public void rewind() {
        if (player != null) {
            player.seekTo(0L);
        }
    }

    public boolean isEarlyInLaterKlip() {
        // True only with a player, a position under 1000 ms, and a window index above 0; for
        // example, 400 ms into klip 2 gives true and 1500 ms gives false.
        return !(player == null || !(player.getCurrentPosition() < 1000) || player.getCurrentWindowIndex() <= 0);
    }


    public boolean isPlaying() {
        // Reports requested playback, so a buffering player with playWhenReady set still counts as
        // playing.
        return !(player == null || !player.getPlayWhenReady());
    }

    public void seekToFirstKlip() {
            // Needs a player; startPlaying calls it only after openPlaylist has run or when a
            // ready player exists.
            player.seekTo(0, 0L);
    }

    public void skipToNextKlip() {
        // Moves only when a later klip exists; with three klips at index 2, the test 2 > 2 fails
        // and nothing happens.
        if (player != null && (klips.size() - 1) > player.getCurrentWindowIndex()) {
            player.seekTo(player.getNextWindowIndex(), 0L);
        }
    }

    public void skipToPreviousKlip() {
        // Within the first second of a later klip this goes back to the previous window; otherwise
        // it restarts the current one, including anywhere in the first klip.
        if (isEarlyInLaterKlip()) {
            player.seekTo(player.getPreviousWindowIndex(), 0L);
        } else {
            rewind();
        }
    }

    public void setSurface(Surface surface) {
        // Applied at once to a live player, and to later players by startPlaying.
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(this.surface);
        }
    }

    private void openPlaylist() {
        completed = false;
        Timber.d("openVideo2 mUris = %s", klips);
        final AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        Handler mainHandler = new Handler();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        List<MediaSource> mediaSources = new ArrayList<>();

        for (Klip klip : klips) {
            Uri uri;
            if (klip.getVideoHls() != null) {
                uri = Uri.parse(klip.getVideoHls());
            } else {
                uri = Uri.parse(klip.getVideo());
            }
            // One source per klip, added in list order, which keeps window indexes equal to klips
            // indexes.
            mediaSources.add(createMediaSource(uri, uri.getLastPathSegment(), klip.getId()));
        }

        // The array is sized to klips, so the concatenated timeline has one window per klip.
        concatenatingSource = new ConcatenatingMediaSource(mediaSources.toArray(new MediaSource[klips.size()]));
        // Source events are delivered on mainHandler's thread to onLoadError and the other
        // MediaSourceEventListener methods here.
        concatenatingSource.addEventListener(mainHandler, this);
        DefaultTrackSelector mediaDataSourceFactory = new DefaultTrackSelector();
        // No earlier player is released here; startPlaying calls release first.
        player = ExoPlayerFactory.newSimpleInstance(context, mediaDataSourceFactory);

        // Prepared paused; startPlaying sets playWhenReady after seeking to the first klip.
        player.setPlayWhenReady(false);
        Timber.d("addListener");

        player.addListener((Player.EventListener) this);
        player.addVideoListener((VideoListener) this);


        player.prepare((MediaSource) concatenatingSource);
        Timber.d("player prepared");
    }

    private MediaSource createMediaSource(Uri uri, String extension, String trackId) {
        // content type inferred from the uri and extension
        int type = Util.inferContentType(uri, extension);
        Timber.d("dataSourceFactory = %s type = %s", dataSourceFactory, type);
        switch (type) {
            // The three manifest types filter their manifests by the stream keys from
            // buildSegmentList; case 3 reads the whole file with no filtering.
            case 0:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .setManifestParser(new FilteringManifestParser(new DashManifestParser(), buildSegmentList(uri)))
                        .createMediaSource(uri);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setPlaylistParser(new FilteringHlsPlaylistParser(buildSegmentList(uri)))
                        .createMediaSource(uri);
            case 1:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .setManifestParser(new FilteringManifestParser(new SsManifestParser(), buildSegmentList(uri)))
                        .createMediaSource(uri);
            case 3:
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private List<StreamKey> buildSegmentList(Uri uri) {
        // Stream keys come from the application's API service for this uri and the preferCache
        // flag; each manifest source calls this once while it is built.
        return ((App)context.getApplicationContext()).getApiService().getStreamKeys(uri, preferCache);
    }

    private DataSource.Factory fetchDataSourceFactory() {
        // The application object supplies the DataSource.Factory; an application context that is
        // not App throws ClassCastException.
        return ((App) context.getApplicationContext()).getLoginHelper();
    }

}
