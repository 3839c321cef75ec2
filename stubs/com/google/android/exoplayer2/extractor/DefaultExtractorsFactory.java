// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): the file formats read.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
