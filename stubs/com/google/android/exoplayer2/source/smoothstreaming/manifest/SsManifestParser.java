// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): reads SmoothStreaming manifests.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public class SsManifestParser implements ParsingLoadable.Parser<Object> {
}
