// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a source of a plain media file.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource extends UriMediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    /**
     * Only the uri is kept; the other arguments are dropped, so onLoadError is never called.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, null, null, null, null);
        }
    }
}
