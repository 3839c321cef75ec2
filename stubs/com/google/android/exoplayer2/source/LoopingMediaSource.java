// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): plays its source over and over.
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource extends BaseMediaSource {
    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    public MediaSource getChildSource() {
        return childSource;
    }
}
