// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): keeps a source's event listeners.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaSource implements MediaSource {
    final List<MediaSourceEventListener> eventListeners = new ArrayList<>();

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        if (eventListener != null) {
            eventListeners.add(eventListener);
        }
    }

    @Override
    public void releaseSource(SourceInfoRefreshListener listener) {
        eventListeners.clear();
    }
}
