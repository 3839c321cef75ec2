package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.ImageView;

import co.renrara.morkva.utils.customviews.MyCameraView;

/**
 * Base of the screens that record a klip (freestyle, question templates). The presenter opens the
 * front camera once the preview surface is there and starts recording at once; it reports back
 * through SettingsView: the progress, the preview size, the start, the end of a take, a camera
 * that cannot be opened and a take thrown away.
 */
public abstract class BaseRecordingFragment extends BaseFragment implements SettingsView, TextureView.SurfaceTextureListener {

    private VideoPlayerControls presenter;
    private ImageView faceFrame;
    private MyCameraView cameraSurface;

    public abstract void onContinueRequested();

    public abstract void openRecordingStep();

    public abstract void onProgressChanged(int progress);

    public abstract void hideLoadingView();

    public abstract void onFinished();

    protected void setPresenter(VideoPlayerControls presenter) {
        this.presenter = presenter;
    }

    protected void setFaceFrame(ImageView faceFrame) {
        this.faceFrame = faceFrame;
    }

    protected void setCameraSurface(MyCameraView cameraSurface) {
        this.cameraSurface = cameraSurface;
        cameraSurface.setSurfaceTextureListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends a take that is still running without keeping it; a finished take stays.
        if (presenter != null) presenter.play();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        presenter.onSurfaceAvailable(surface, width, height);
        presenter.prepare();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        presenter.stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void setProgress(int progress) {
        onProgressChanged(progress);
    }

    /** The preview's short and long side: the surface crops the frame to fill itself. */
    @Override
    public void setPreviewSize(int min, int max) {
        cameraSurface.rescale(min, max, 0, 0);
    }

    /** The camera could not be opened. */
    @Override
    public void onCameraUnavailable() {
        onContinueRequested();
    }

    /** A take has ended and its file is written. */
    @Override
    public void onRecordingFinished() {
        onFinished();
        openRecordingStep();
    }

    /** Recording has started. */
    @Override
    public void onRecordingStarted() {
        faceFrame.setVisibility(android.view.View.GONE);
        hideLoadingView();
    }

    /** The take was thrown away; the recorder is ready for a new one. */
    @Override
    public void onRecordingDiscarded() {
        faceFrame.setVisibility(android.view.View.VISIBLE);
    }
}
