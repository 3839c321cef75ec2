// Stand-in for ExoPlayer 2 (not served): a download or removal of one uri.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public class DownloadAction {
    public final Uri uri;
    public final boolean isRemoveAction;

    public DownloadAction(Uri uri, boolean isRemoveAction) {
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
    }
}
