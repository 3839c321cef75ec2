// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a playback error.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
