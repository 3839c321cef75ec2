// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): the tracks of a source.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
