// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): loads and parses.
package com.google.android.exoplayer2.upstream;

public final class ParsingLoadable {
    public interface Parser<T> {
    }
}
