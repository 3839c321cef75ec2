// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): an HLS source.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class HlsMediaSource extends UriMediaSource {
    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setPlaylistParser(ParsingLoadable.Parser<?> playlistParser) {
            return this;
        }

        /**
         * Keeps only the uri; the data source and any playlist parser are dropped, unlike
         * ExoPlayer.
         */
        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, null, null, null);
        }
    }
}
