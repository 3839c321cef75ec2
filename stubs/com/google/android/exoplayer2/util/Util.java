// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): helpers.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** The stream type a file name tells: .mpd DASH, .m3u8 HLS, .ism(/manifest) SmoothStreaming. */
    public static int inferContentType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    public static int inferContentType(Uri uri, String overrideExtension) {
        return inferContentType(overrideExtension == null || overrideExtension.isEmpty() ? uri.getLastPathSegment() : "." + overrideExtension);
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.4";
    }
}
