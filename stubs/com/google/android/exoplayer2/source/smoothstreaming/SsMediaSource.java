// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a SmoothStreaming source.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class SsMediaSource extends UriMediaSource {
    public SsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setManifestParser(ParsingLoadable.Parser<?> manifestParser) {
            return this;
        }

        /**
         * Keeps only the uri; the data source and any parser set above are dropped, unlike
         * ExoPlayer.
         */
        public SsMediaSource createMediaSource(Uri uri) {
            return new SsMediaSource(uri, null, null, null, null);
        }
    }
}
