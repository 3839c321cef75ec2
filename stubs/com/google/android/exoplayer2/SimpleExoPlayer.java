// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a player that keeps playback
// state without decoding anything. Prepare buffers and then is ready on the main thread; while it
// plays, the position runs with the clock; each window lasts the setting exoplayer.windowMs
// (default 10 s), then the next window plays, a looping source starts over, else playback ends.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    /** The older name of video.VideoListener. */
    public interface VideoListener extends com.google.android.exoplayer2.video.VideoListener {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<com.google.android.exoplayer2.video.VideoListener> videoListeners = new ArrayList<>();
    private final Runnable windowEnd = this::onWindowEnd;
    private MediaSource source;
    private Surface surface;
    private int windowCount;
    private boolean looping;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int window;
    private long positionMs;
    private long runningSince = -1;

    SimpleExoPlayer() {
    }

    private static long windowMs() {
        return Long.getLong("exoplayer.windowMs", 10000L);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(com.google.android.exoplayer2.video.VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Nothing is ever drawn on the surface; onRenderedFirstFrame is only reported, at once when
     * the player is already ready, unlike the library, which waits for a real decoded frame.
     */
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (surface != null && state == STATE_READY) {
            renderedFirstFrame();
        }
    }

    /** A first frame needs a surface to be drawn on. */
    private void renderedFirstFrame() {
        for (com.google.android.exoplayer2.video.VideoListener listener : new ArrayList<>(videoListeners)) {
            listener.onRenderedFirstFrame();
        }
    }

    /**
     * No source can fail to prepare here, so onPlayerError is never called, unlike the library
     * when media cannot be loaded.
     */
    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        looping = mediaSource instanceof LoopingMediaSource;
        MediaSource inner = looping ? ((LoopingMediaSource) mediaSource).getChildSource() : mediaSource;
        windowCount = inner instanceof ConcatenatingMediaSource ? ((ConcatenatingMediaSource) inner).getSize() : 1;
        window = 0;
        positionMs = 0;
        runningSince = -1;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (source != mediaSource) {
                return;
            }
            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                // Unlike the library, the timeline has no windows and the track list is empty,
                // whatever the source holds.
                listener.onTimelineChanged(new Timeline(), null, TIMELINE_CHANGE_REASON_PREPARED);
                listener.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
            }
            setState(STATE_READY);
            if (surface != null) {
                renderedFirstFrame();
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        pause();
        this.playWhenReady = playWhenReady;
        notifyState();
        run();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long positionMs) {
        seekTo(window, positionMs);
    }

    /**
     * Any window index is taken as it is, where the library throws IllegalSeekPositionException
     * for an index past the timeline's windows; onSeekProcessed also comes within this call, not
     * later from the playback thread as in the library.
     */
    public void seekTo(int windowIndex, long positionMs) {
        pause();
        if (windowIndex != window) {
            window = windowIndex;
            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            }
        }
        this.positionMs = Math.max(0, Math.min(positionMs, windowMs()));
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        }
        run();
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onSeekProcessed();
        }
    }

    public void stop() {
        pause();
        handler.removeCallbacksAndMessages(null);
        source = null;
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
        videoListeners.clear();
        surface = null;
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    public int getNextWindowIndex() {
        return window + 1 < windowCount ? window + 1 : looping ? 0 : C.INDEX_UNSET;
    }

    public int getPreviousWindowIndex() {
        return window > 0 ? window - 1 : looping ? windowCount - 1 : C.INDEX_UNSET;
    }

    public long getDuration() {
        return state == STATE_IDLE ? C.TIME_UNSET : windowMs();
    }

    public long getCurrentPosition() {
        long position = positionMs + (runningSince < 0 ? 0 : SystemClock.uptimeMillis() - runningSince);
        return Math.min(position, windowMs());
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyState();
            run();
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Stops the clock, keeping the position. */
    private void pause() {
        positionMs = getCurrentPosition();
        runningSince = -1;
        handler.removeCallbacks(windowEnd);
    }

    /** Starts the clock when ready and asked to play. */
    private void run() {
        if (runningSince < 0 && playWhenReady && state == STATE_READY) {
            runningSince = SystemClock.uptimeMillis();
            handler.postDelayed(windowEnd, windowMs() - positionMs);
        }
    }

    private void onWindowEnd() {
        pause();
        int next = getNextWindowIndex();
        if (next == C.INDEX_UNSET) {
            setState(STATE_ENDED);
            return;
        }
        window = next;
        positionMs = 0;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
        }
        run();
    }
}
