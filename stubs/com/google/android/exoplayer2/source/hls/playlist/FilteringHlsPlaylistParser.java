// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): reads HLS playlists, keeping the given streams.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

public final class FilteringHlsPlaylistParser implements ParsingLoadable.Parser<Object> {
    public FilteringHlsPlaylistParser(List<StreamKey> streamKeys) {
    }
}
