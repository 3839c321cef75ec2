// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): the picked tracks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
