// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a source of one uri; the player does not read it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class UriMediaSource extends BaseMediaSource {
    public final Uri uri;

    protected UriMediaSource(Uri uri) {
        this.uri = uri;
    }
}
