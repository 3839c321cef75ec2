// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): picks tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
