// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): the older name of MediaSourceEventListener.
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener extends MediaSourceEventListener {
}
