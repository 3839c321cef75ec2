// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a manifest parser keeping the given streams.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

public final class FilteringManifestParser<T> implements ParsingLoadable.Parser<T> {
    public FilteringManifestParser(ParsingLoadable.Parser<?> parser, List<StreamKey> streamKeys) {
    }
}
