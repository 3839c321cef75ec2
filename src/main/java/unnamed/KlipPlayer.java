/*
 * Plays one Klip's video through ExoPlayer into a Surface, using its HLS address when present and
 * its plain video address otherwise. attachVideoView must come first, because it supplies the
 * Context that openVideo and release use for audio focus and for building the player. startPlaying
 * builds a media source from the inferred content type, prepares a new player when none is ready,
 * and starts it. Player events come back to this object as listener: readiness and completion go
 * to callback when it is non-null, video size goes to the view, and the first frame refreshes the
 * ItemsView. While playback is requested, a 500 ms Handler loop pushes percent progress and a
 * question title to the ItemsView.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.utils.customviews.MyVideoView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import timber.log.Timber;

/**
 * Registers itself with the player for state, video and source events; only the listener methods
 * with bodies react, and the rest are empty.
 */
public class KlipPlayer implements AudioManager.OnAudioFocusChangeListener,
        ExoPlayer.EventListener, SimpleExoPlayer.VideoListener, AdaptiveMediaSourceEventListener, ExtractorMediaSource.EventListener, MediaSource.SourceInfoRefreshListener {

    /**
     * One bandwidth meter is shared by every instance, both for adaptive track selection and for
     * the data sources built here.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Holds the DefaultTrackSelector built in openVideo, not a data source factory; release sets
     * it back to null along with the player.
     */
    private TrackSelector dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * Given to the player in startPlaying; setSurface also applies it at once to a live player.
     */
    private Surface surface = null;
    private Context context;
    /**
     * When true, openVideo wraps the media source in LoopingMediaSource.
     */
    private boolean clipped = false;
    private PlaybackCallback callback;
    private ItemsView listener;
    private MyVideoView videoView;
    private Klip klip;
    private Uri uri;
    /**
     * Set on STATE_ENDED and cleared on STATE_READY and in openVideo; while true, pause, resume
     * and restartPaused do nothing.
     */
    private boolean completed = false;

    /**
     * The address is chosen once here, so a later change to the Klip does not change uri.
     */
    public KlipPlayer(Klip klip) {
        super();
        this.klip = klip;
        if (klip.getVideoHls() != null) {
            uri = Uri.parse(klip.getVideoHls());
        } else {
            uri = Uri.parse(klip.getVideo());
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange = %s", focusChange);
        // Audio focus loss codes are negative, so any loss, including transient and ducking
        // losses, goes through restartPaused.
        if (focusChange <= 0) {
            restartPaused();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("playbackState == %s callback == %s", playbackState, callback);
        // 3: ready
        if (playbackState == Player.STATE_READY) {
            completed = false;
            // This Handler binds to the calling thread's Looper. onPrepared follows 300 ms later,
            // and callback is checked when it runs. Every entry into STATE_READY posts another one.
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
            completed = true;
            // Detaches the view's surface when playback ends; startPlaying or setSurface attaches
            // it again.
            if (player != null) {
                player.setVideoSurface((Surface) null);
            }
            if (callback != null) {
                callback.onCompleted();
            }
        }
    }

    /**
     * Created when this object is constructed, so it posts to that thread's Looper and
     * progressUpdater runs there.
     */
    Handler handler = new Handler();
    Runnable progressUpdater = new Runnable() {
        public void run() {
            if (listener == null) return;
            if (player != null && player.getPlayWhenReady()) {
                // Position times 100 is computed as a long before dividing and then cast. For
                // example, 12000 ms of 40000 ms gives 30, which picks question 0. While the
                // duration is unknown, ExoPlayer reports a large negative constant, the result is
                // not above 0, and the update is skipped.
                int progress = (int) ((player.getCurrentPosition() * 100) / player.getDuration());
                if (progress > 0) {
                    // The second argument is always 0 here; the playlist player passes its window
                    // index in that place.
                    listener.updateRange(progress, 0);
                    if (klip.getQuestion() != null) {
                        listener.setFilter(klip.getQuestion().getTitle());
                    } else if (klip.getQuestions() != null && klip.getQuestions().size() != 0) {
                        // Progress thirds (0-32, 33-65, 66 and up) pick question 0, 1 or 2; a
                        // shorter list reuses its last entry. A single getQuestion()
                        // takes precedence.
                        if (progress < 33) {
                            listener.setFilter(klip.getQuestions().get(0).getTitle());
                        } else if (progress < 66) {
                            // With two questions at progress 50, min(1, 1) picks index 1; at
                            // progress 80, min(2, 1) also picks index 1.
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
                // The loop reposts every 500 ms only while player.getPlayWhenReady() still holds. A null listener
                // ends it at the top without reposting.
                if (player != null && player.getPlayWhenReady()) {
                    handler.postDelayed(this, 500);
                }
            } else {
                // Reached with a null player or one whose playWhenReady is false; the loop stops
                // here without reposting.
                restartPaused();
            }
        }
    };

    /**
     * Posts the first run immediately, and the runnable reschedules itself after that.
     */
    private void startProgressUpdates() {
        handler.post(progressUpdater);
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Playback errors only go to the callback; nothing here releases or resets the player.
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
    }

    @Override
    public void onLoadStarted(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCanceled(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCompleted(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadError(int sourceId, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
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
        // Requires attachVideoView to have run, since videoView is used without a null check.
        videoView.rescale(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame() {
        // Requires setProgressListener before the first frame renders, since listener is used
        // without a null check.
        listener.onRefresh();
    }

    /**
     * Load errors from the progressive ExtractorMediaSource built in createMediaSource arrive
     * here; they are printed and forwarded like player errors.
     */
    @Override
    public void onLoadError(IOException error) {
        error.printStackTrace();
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * Must be called before startPlaying, because openVideo and release take the Context from this
     * view.
     */
    public void attachVideoView(MyVideoView videoView) {
        this.videoView = videoView;
        this.context = videoView.getContext();
    }

    public void startPlaying() {
        Timber.d("startPlaying");
        // 3: ready, 4: ended
        if (player == null || player.getPlaybackState() != Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED) {
            Timber.d("prepareVideo getPlaybackState");
            openVideo();
        }
        // player is non-null here in every case, because openVideo assigns it whenever it was
        // missing or not ready.
        player.setVideoSurface(surface);
        player.setPlayWhenReady(true);
        startProgressUpdates();
    }

    /**
     * Stops and frees the player and gives up audio focus; context is kept, so a later
     * startPlaying builds a fresh player.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.setVideoSurface((Surface) null);
            player.release();
            dataSourceFactory = null;
            player = null;
        }
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Pauses without seeking or detaching the surface, and leaves a completed klip untouched.
     */
    public void pause() {
        if (!completed) {
            if (player != null) {
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    public void resume() {
        Timber.d("resume, isComplete = %s, player != null = %s", completed, player != null);
        // Needs an existing player. startPlaying then reopens it unless it is in STATE_READY.
        if (!completed && player != null) {
            startPlaying();
        }
    }

    /**
     * Unlike pause, this acts even after completion and also detaches the surface; setSurface or
     * startPlaying attaches it again.
     */
    public void stop() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.setVideoSurface((Surface) null);
        }
    }

    /**
     * Seeks to 0 in the current window and leaves playWhenReady as it was.
     */
    public void rewind() {
        if (player != null) {
            player.seekTo(0L);
        }
    }

    /**
     * Stored for players built later, and applied at once to an existing player.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(this.surface);
        }
    }

    public void setProgressListener(ItemsView listener) {
        this.listener = listener;
    }

    /**
     * Resets completed, requests audio focus, builds the source and a new player, and prepares it
     * paused; startPlaying sets playWhenReady afterwards.
     */
    private void openVideo() {
        completed = false;
        Timber.d("openVideo2 mUri = %s", uri);
        final AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Requests lasting focus for the music stream; focus losses come back through
        // onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Bound to the calling thread's Looper, which is where the media source delivers its
        // events to this object.
        Handler mainHandler = new Handler();

        // The last path segment is used as the extension hint; for example, a path ending in
        // clip.m3u8 passes clip.m3u8.
        MediaSource mediaSource = createMediaSource(uri, uri.getLastPathSegment(), mainHandler);
        AdaptiveTrackSelection.Factory factoryBuilder = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        dataSourceFactory = new DefaultTrackSelector(factoryBuilder);
        if (player != null) {
            // Frees any earlier player before a new one replaces it, so the replaced instance is
            // not left running.
            player.release();
        }
        player = ExoPlayerFactory.newSimpleInstance(context, dataSourceFactory);
        // Prepared paused; startPlaying sets playWhenReady after this returns.
        player.setPlayWhenReady(false);
        Timber.d("addListener");
        // The casts select which listener interface is registered; this object receives state,
        // error and video size events.
        player.addListener((Player.EventListener) this);
        player.addVideoListener((SimpleExoPlayer.VideoListener) this);


        if (clipped) {
            // LoopingMediaSource with no count repeats without end, so STATE_ENDED, completed and
            // onCompleted are not reached on this path.
            LoopingMediaSource clippingSource = new LoopingMediaSource(mediaSource);
            player.prepare(clippingSource);
        } else {
            player.prepare(mediaSource);
        }
        Timber.d("player prepared");
    }

    private MediaSource createMediaSource(Uri uri, String extension, Handler handler) {
        // content type inferred from the file extension
        int type = Util.inferContentType(!TextUtils.isEmpty(extension) ? "." + extension : uri.getLastPathSegment());
        Timber.d("type = %s", type);
        switch (type) {
            // Case 1 builds Smooth Streaming, 0 builds DASH, 2 builds HLS, and 3 builds a plain
            // file read by extractors; any other type throws out of openVideo.
            case 1:
                return new SsMediaSource(uri, createDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(createDataSourceFactory(false)), handler, this);
            case 0:
                return new DashMediaSource(uri, createDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(createDataSourceFactory(false)), handler, this);
            case 2:
                return new HlsMediaSource(uri, createDataSourceFactory(false), handler, this);
            case 3:
                // Only this case passes true, which also hands the shared meter to the HTTP
                // factory.
                return new ExtractorMediaSource(uri, createDataSourceFactory(true),
                        new DefaultExtractorsFactory(), handler, this);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        // The meter is always given to DefaultDataSourceFactory; the flag only decides whether the
        // HTTP factory receives it as well.
        return new DefaultDataSourceFactory(context, bandwidthMeter,
                createHttpDataSourceFactory(useBandwidthMeter));
    }

    private HttpDataSource.Factory createHttpDataSourceFactory(boolean useBandwidthMeter) {
        // The user agent is built from the app context plus the fixed name given here.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoPlayerDemo"),
                useBandwidthMeter ? bandwidthMeter : null);
    }

    /**
     * Seeks to 0 before pausing, so resuming a ready player starts the klip from the beginning.
     */
    private void restartPaused() {
        // Acts only while not completed, with a player, and while player.getPlayWhenReady() holds.
        if (!completed && player != null && player.getPlayWhenReady()) {
            player.seekTo(0L);
            player.setPlayWhenReady(false);
        }
    }

}
