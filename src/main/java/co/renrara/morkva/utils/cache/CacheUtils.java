package co.renrara.morkva.utils.cache;

import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadAction;

/**
 * The actions MyCacheDownloadService is started with for a klip's cached video.
 */
public class CacheUtils {

    /**
     * The action that removes the download of uri, cached under key, that action started.
     */
    public static DownloadAction getRemoveAction(Uri uri, String key, DownloadAction action) {
        return new DownloadAction(uri, true);
    }
}
