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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Plays all klips as one concatenated source, one entry per klip.
 */
public class KlipPlaylistPlayer implements AudioManager.OnAudioFocusChangeListener, baf.a, bia.b, bib, bqm {
    private boolean preferCache;
    private List<Klip> klips;
    private boolean completed = false;
    private bnt.a dataSourceFactory;
    private Context context;
    private PlaybackCallback callback;
    private bam player;
    private Surface surface = null;
    private MyVideoView videoView;
    private static final bnx bandwidthMeter = new bnx();
    ItemsView listener;
    private bhq concatenatingSource;

    /**
     * Unlike KlipPlayer, the context is used at construction. Its application context must be App,
     * because the data source factory comes from it here.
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
        if (playbackState == 3) {
            completed = false;
            // Binds to the calling thread's Looper. onPrepared fires 300 ms later, with callback
            // checked at that moment.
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
        if (playbackState == 4) {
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
    public void onSourceInfoRefreshed(bia source, ban timeline, Object manifest) {
    }

    @Override
    public void onLoadStarted(int sourceId, bia.a mediaPeriodId, bib.b loadEventInfo, bib.c mediaLoadData) {
    }

    @Override
    public void onLoadCompleted(int sourceId, bia.a mediaPeriodId, bib.b loadEventInfo, bib.c mediaLoadData) {
    }

    @Override
    public void onLoadCanceled(int sourceId, bia.a mediaPeriodId, bib.b loadEventInfo, bib.c mediaLoadData) {
    }

    @Override
    public void onLoadError(int sourceId, bia.a mediaPeriodId, bib.b loadEventInfo, bib.c mediaLoadData, IOException error, boolean wasCanceled) {
        error.printStackTrace();
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onMediaPeriodCreated(int sourceId, bia.a mediaPeriodId) {
    }

    @Override
    public void onMediaPeriodReleased(int sourceId, bia.a mediaPeriodId) {
    }

    @Override
    public void onReadingStarted(int sourceId, bia.a mediaPeriodId) {
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, bia.a mediaPeriodId, bib.c mediaLoadData) {
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, bia.a mediaPeriodId, bib.c mediaLoadData) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        videoView.rescale(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.onRefresh();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange = %s", focusChange);
        // Negative values are focus losses, transient and ducking included.
        if (focusChange <= 0) {
            rewindAndPause();
        }
    }

    public void attachVideoView(MyVideoView videoView) {
        this.videoView = videoView;
        this.context = videoView.getContext();
    }

    public void startPlaying() {
        Timber.d("startPlaying");
        // 3: ready, 4: ended
        if (player == null || player.b() != 3 || player.b() == 4) {
            Timber.d("prepareVideo getPlaybackState");
            openPlaylist();
        }
        // Runs on every start, resume included, even when the player was already in state 3.
        seekToFirstKlip();
        player.a(surface);
        player.a(true);
        scheduleProgressUpdates();
    }

    /**
     * Clearing player turns most controls into no-ops, but seekToFirstKlip is not guarded.
     */
    public void release() {
        if (player != null) {
            player.d();
            player.a((Surface) null);
            player.e();
            concatenatingSource.a((bia.b) this);
            player = null;
        }
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Has no effect once completed, without a player, or while player.c() is false.
     */
    public void rewindAndPause() {
        if (!completed) {
            if (player != null) {
                if (player.c()) {
                    player.a(0L);
                    player.a(false);
                }
            }
        }
    }

    public void resume() {
        Timber.d("resume, isComplete = %s, player != null = %s", completed, player != null);
        if (!completed && player != null) {
            startPlaying();
        }
    }

    Handler handler = new Handler();
    Runnable progressUpdater = new Runnable() {
        public void run() {
            if (listener == null) return;
            if (player != null && player.c()) {
                // player.f() indexes klips directly and is also passed to updateRange. This relies
                // on openPlaylist adding exactly one source per klip in list order.
                int index = player.f();
                Klip klip = klips.get(index);
                // For example, 4500 and 15000 give 30. A result of 0 skips the update but still
                // reposts.
                int progress = (int) ((player.j() * 100) / player.i());
                if (progress > 0) {
                    listener.updateRange(progress, index);
                    if (klip.getQuestion() != null) {
                        listener.setFilter(klip.getQuestion().getTitle());
                    } else if (klip.getQuestions() != null && klip.getQuestions().size() != 0) {
                        // Same three-way split as KlipPlayer, so a non-empty question list needs
                        // at least three entries.
                        if (progress < 33) {
                            listener.setFilter(klip.getQuestions().get(0).getTitle());
                        } else if (progress < 66) {
                            listener.setFilter(klip.getQuestions().get(1).getTitle());
                        } else {
                            listener.setFilter(klip.getQuestions().get(2).getTitle());
                        }
                    } else {
                        listener.setFilter("");
                    }
                }
                if (player != null && player.c()) {
                    handler.postDelayed(this, 500);
                }
            } else {
                rewindAndPause();
            }
        }
    };

    private void scheduleProgressUpdates() {
        handler.post(progressUpdater);
    }

    public void setCallback(PlaybackCallback callback) {
        Timber.d("setCallback callback = %s", callback);
        this.callback = callback;
    }

    /**
     * Also passes a null Surface, so startPlaying must apply the stored one again.
     */
    public void pause() {
        if (player != null) {
            player.a(false);
            player.a((Surface) null);
        }
    }

    public void rewind() {
        if (player != null) {
            player.a(0L);
        }
    }

    /**
     * True only with a player, j() under 1000 and f() above 0. For example, j() of 800 at f() of 2
     * gives true, while j() of 1500 gives false.
     */
    public boolean isEarlyInLaterKlip() {
        return !(player == null || !(player.j() < 1000) || player.f() <= 0);
    }


    public boolean isPlaying() {
        return !(player == null || !player.c());
    }

    public void seekToFirstKlip() {
            // Has no null check, so it is callable only once a player exists, as startPlaying
            // ensures.
            player.a(0, 0L);
    }

    public void skipToNextKlip() {
        // Acts only while f() is below the last index. With three klips, that means only at 0 or
        // 1.
        if (player != null && (klips.size() - 1) > player.f()) {
            player.a(player.g(), 0L);
        }
    }

    public void skipToPreviousKlip() {
        // Moves to h() only when isEarlyInLaterKlip holds. Otherwise it falls back to rewind.
        if (isEarlyInLaterKlip()) {
            player.a(player.h(), 0L);
        } else {
            rewind();
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.a(this.surface);
        }
    }

    private void openPlaylist() {
        completed = false;
        Timber.d("openVideo2 mUris = %s", klips);
        final AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        Handler mainHandler = new Handler();

        bnx bandwidthMeter = new bnx();

        List<bia> mediaSources = new ArrayList<>();

        for (Klip klip : klips) {
            Uri uri;
            if (klip.getVideoHls() != null) {
                uri = Uri.parse(klip.getVideoHls());
            } else {
                uri = Uri.parse(klip.getVideo());
            }
            mediaSources.add(createMediaSource(uri, uri.getLastPathSegment(), klip.getId()));
        }

        // Sources keep the order of klips, and the array is sized to klips.size().
        concatenatingSource = new bhq(mediaSources.toArray(new bia[klips.size()]));
        concatenatingSource.a(mainHandler, this);
        bnb mediaDataSourceFactory = new bnb();
        player = azt.a(context, mediaDataSourceFactory);

        player.a(false);
        Timber.d("addListener");

        player.a((baf.a) this);
        player.a((bqm) this);


        player.a((bia) concatenatingSource);
        Timber.d("player prepared");
    }

    private bia createMediaSource(Uri uri, String extension, String trackId) {
        // content type inferred from the uri and extension
        int type = bqd.a(uri, extension);
        Timber.d("dataSourceFactory = %s type = %s", dataSourceFactory, type);
        switch (type) {
            case 0:
                return new bje.c(dataSourceFactory)
                        .a(new bgy(new bjn(), buildSegmentList(uri)))
                        .a(uri);
            case 2:
                return new bkj.a(dataSourceFactory)
                        .a(new bkr(buildSegmentList(uri)))
                        .a(uri);
            case 1:
                return new blb.a(dataSourceFactory)
                        .a(new bgy(new SsManifestParser(), buildSegmentList(uri)))
                        .a(uri);
            case 3:
                return new bhw.c(dataSourceFactory)
                        .a(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private List<bhe> buildSegmentList(Uri uri) {
        // preferCache is passed unchanged for every klip's segment list.
        return ((App)context.getApplicationContext()).getApiService().getStreamKeys(uri, preferCache);
    }

    private bnt.a fetchDataSourceFactory() {
        // Casts the application context to App. Any other Application type throws
        // ClassCastException.
        return ((App) context.getApplicationContext()).getLoginHelper();
    }

}
