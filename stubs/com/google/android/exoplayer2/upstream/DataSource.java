// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): reads data.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
