// Stand-in for ExoPlayer 2 (not served; nothing is downloaded here): it takes actions and reports
// each one completed at once to its listeners.
package com.google.android.exoplayer2.offline;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * The library's listener also gets onInitialized and onIdle; here only task changes are
     * reported, and each only as completed.
     */
    public interface Listener {
        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);
    }

    public static final class TaskState {
        public static final int STATE_COMPLETED = 2;
        public final DownloadAction action;
        public final int state;

        TaskState(DownloadAction action, int state) {
            this.action = action;
            this.state = state;
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void handleAction(DownloadAction action) {
        TaskState state = new TaskState(action, TaskState.STATE_COMPLETED);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onTaskStateChanged(this, state);
        }
    }
}
