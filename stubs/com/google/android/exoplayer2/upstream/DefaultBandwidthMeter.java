// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): measures bandwidth.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
