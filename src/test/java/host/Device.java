package host;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone that Robolectric, the app's host, stands in for: an arm64 CPU (FFmpegAndroid loads its
 * binary for it), the app's own copy of its ApplicationInfo, a back and a front camera with camcorder
 * profiles, a recorder (register {@link Recorder} as a shadow) and video surfaces that come up once a
 * TextureView is shown ({@link #watch}). Used by the start command (StartApp) and by tests; not a test.
 */
public final class Device {
    private Device() {
    }

    /**
     * The device's recorder: a stopped take leaves a short clip (a placeholder, as the app's assets are)
     * in the output file, whose size, length and middle frame (the clip's own) the app can read.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            BufferedImage frame;
            try (InputStream clip = RuntimeEnvironment.getApplication().getAssets().open("intro_video.mp4")) {
                Files.copy(clip, Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
                frame = BackendServer.firstFrame(Files.readAllBytes(Paths.get(getOutputPath())));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            int width = frame.getWidth(), height = frame.getHeight();
            // the placeholder lasts a second, every frame the first; a thumbnail is its frame at the middle (500000 microseconds in)
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            ShadowMediaMetadataRetriever.addFrame(getOutputPath(), 500000,
                    Bitmap.createBitmap(frame.getRGB(0, 0, width, height, null, 0, width), width, height, Bitmap.Config.ARGB_8888));
        }
    }

    /** Turns Robolectric's device into this phone: its CPU, the app's ApplicationInfo, its cameras and their camcorder profiles. */
    public static void setUp() {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        // the app gets its own copy, not the package manager's (FFmpegAndroid's debug check writes its flags)
        Context app = RuntimeEnvironment.getApplication().getBaseContext();
        ReflectionHelpers.setField(ReflectionHelpers.getField(app, "mPackageInfo"), "mApplicationInfo", new ApplicationInfo(app.getApplicationInfo()));
        ShadowPackageManager features = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        features.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        features.setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        // camera ids 0 (back) and 1 (front), as their facing constants
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            ShadowCamera.addCameraInfo(facing, info);
            ShadowCamcorderProfile.addProfile(facing, CamcorderProfile.QUALITY_HIGH,
                    ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4,
                            MediaRecorder.VideoEncoder.H264, 5000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 2));
        }
    }

    /** Now and each time the activity's screen is drawn, the TextureViews shown on it get their surfaces. */
    public static void watch(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        show(screen);
        screen.getViewTreeObserver().addOnPreDrawListener(() -> {
            show(screen);
            return true;
        });
    }

    /** Brings up the video surface of each TextureView shown under view that has none yet. */
    private static void show(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextureView && view.getWidth() > 0 && ((TextureView) view).getSurfaceTexture() == null
                && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(0);
            // the view hands it to the listener again when it is detached
            ReflectionHelpers.setField(TextureView.class, view, "mSurface", surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            show(((ViewGroup) view).getChildAt(i));
        }
    }
}
