// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): reads data over HTTP.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
    }
}
