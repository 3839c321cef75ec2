// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): reads DASH manifests.
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public class DashManifestParser implements ParsingLoadable.Parser<Object> {
}
