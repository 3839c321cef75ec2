package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The session's offline klips: the download manager of MyCacheDownloadService, which remembers
 * each uri whose download completed until it is removed.
 */
public class DataStore extends DownloadManager {
    private final Set<Uri> downloaded = new LinkedHashSet<>();

    public DataStore() {
        addListener((manager, taskState) -> {
            if (taskState.state != DownloadManager.TaskState.STATE_COMPLETED) return;
            if (taskState.action.isRemoveAction) {
                downloaded.remove(taskState.action.uri);
            } else {
                downloaded.add(taskState.action.uri);
            }
        });
    }

    /**
     * Removes every downloaded klip, through a remove action each, so listeners hear of it.
     */
    public void clear() {
        for (Uri uri : new ArrayList<>(downloaded)) {
            handleAction(new DownloadAction(uri, true));
        }
    }
}
