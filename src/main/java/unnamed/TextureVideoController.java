/*
 * Lifecycle for video drawn to a SurfaceTexture: prepare, attach the surface with its size, play,
 * pause and release.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public interface TextureVideoController {
    public void prepare();
    public void onSurfaceAvailable(SurfaceTexture surface, int width, int height);
    public void play();
    public void pausePlayback();
    public void release();
}
