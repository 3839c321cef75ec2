/*
 * Playback contract: prepare, take a SurfaceTexture with its size, then play, pause, stop or seek
 * back to the start.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public interface VideoPlayerControls {
    public void prepare();
    public void onSurfaceAvailable(SurfaceTexture surface, int width, int height);
    public void play();
    public void stop();
    public void pause();
    public void seekToStart();
}
