// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): a source of media.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;

public interface MediaSource {
    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }

    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    void releaseSource(SourceInfoRefreshListener listener);
}
