// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): the windows a player plays.
package com.google.android.exoplayer2;

public class Timeline {
}
