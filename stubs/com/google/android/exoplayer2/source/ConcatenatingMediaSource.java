// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): plays its sources one after another.
package com.google.android.exoplayer2.source;

import java.util.Arrays;
import java.util.List;

public final class ConcatenatingMediaSource extends BaseMediaSource {
    private final List<MediaSource> sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = Arrays.asList(sources);
    }

    public int getSize() {
        return sources.size();
    }
}
