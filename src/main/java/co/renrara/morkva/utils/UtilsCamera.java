/*
 * Supports front-camera video recording and photo post-processing on Android's legacy Camera API.
 * Recording setup finds the front camera, then builds a high-quality MPEG-4/H.264 profile. Its
 * frame size is the first 4:3 size under one million pixels, and the preview is set to the same
 * size. Photo handling downsamples a JPEG by file size, rotates it upright from its EXIF
 * orientation and saves it as a new JPEG in the app's external Pictures folder. A static error
 * counter, shared by every call, limits how often a failed save is retried.
 */
package co.renrara.morkva.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class UtilsCamera {

    private static final String TAG = "UtilsCamera";
    private static int errorCount = 0;

    /**
     * Checks only for the front-camera feature, so a device with just a rear camera reports false.
     */
    public static boolean hasCamera(Context context) {
        Timber.d(" ");
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * Each match overwrites the last, so with several front cameras the highest id wins; -1 is
     * returned when none exists.
     */
    public static int findFrontFacingCamera() {
        Timber.d(" ");
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    public static CamcorderProfile getCamcorderProfile(Camera mCamera, int cameraId) {
        try {
            // The preview is stopped because its size is changed below. Failures here and in
            // setParameters are swallowed, so a profile is still returned.
            mCamera.stopPreview();
        } catch (Exception e) {
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size optimalSize = UtilsCamera.getOptimalVideoSize(parameters);

        // The QUALITY_HIGH profile keeps its bit rates and audio settings, while container, video
        // codec and frame size are replaced.
        CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
        profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        profile.videoCodec = MediaRecorder.VideoEncoder.H264;
        profile.videoFrameWidth = optimalSize.width;
        profile.videoFrameHeight = optimalSize.height;

        parameters.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);

        try {
            mCamera.setParameters(parameters);
        } catch (RuntimeException ignored) {
        }
        return profile;

    }

    private static Camera.Size getOptimalVideoSize(Camera.Parameters ccParams) {

        // Picture sizes are used only when the camera reports no separate list of video sizes.
        List<Camera.Size> videoSizes = ccParams.getSupportedPictureSizes();
        List<Camera.Size> videoSizesUsed = ccParams.getSupportedVideoSizes();
        Camera.Size optimalSize = null;
        if (videoSizesUsed == null) {
            videoSizesUsed = videoSizes;
        }
        // Takes the first size that is exactly 4:3 and under the pixel limit, otherwise the last
        // listed size. For example, 1280x960 (1,228,800 pixels) is skipped and 640x480 (307,200)
        // is taken.
        for (int i = 0; i < videoSizesUsed.size(); i++) {
            Camera.Size current = videoSizesUsed.get(i);
            // 4:3 sizes below the resolution limit, or the last one as fallback
            if ((float) current.width / (float) current.height == 4f / 3f && isOptimalResolution(current)
                    || i == videoSizesUsed.size() - 1) {
                optimalSize = current;
                break;
            }

        }
        // With a non-empty list the loop always assigns a size, so this runs only on an empty
        // list, where get(-1) throws IndexOutOfBoundsException.
        if (optimalSize == null) {
            optimalSize = videoSizesUsed.get(videoSizesUsed.size() - 1);
        }
        return optimalSize;
    }

    private static boolean isOptimalResolution(Camera.Size optimalSize) {
        return optimalSize.height * optimalSize.width < 1000000;
    }

    public static String decodeAndReturnBitmap(String filePath, Context context) {
        File f = new File(filePath);
        int scale = 1;
        long length = f.length();
        // Integer arithmetic gives 1,572,864 bytes (1.5 MiB).
        int REQUIRED_SIZE = 1024 * 1024 * 1536/1024;
        Timber.d("decodeAndReturnBitmap length = %s REQUIRED_SIZE = %s", length, REQUIRED_SIZE);

        // Halves the byte count until it is under the limit, doubling the sample size each time. A
        // 5,000,000-byte file goes to 2,500,000 and then 1,250,000, so scale is 4 and the image
        // decodes at a quarter of its width and height.
        while (length >= REQUIRED_SIZE) {
            length /= 2;
            scale *= 2;
        }

        Timber.d("decodeAndReturnBitmap scale  = %s", scale);

        //decode and match orientation
        Matrix matrix = new Matrix();
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0 );
            // EXIF orientation codes 6, 3 and 8 become clockwise rotations; any other value, or an
            // unreadable EXIF block, leaves the identity matrix.
            switch (orientation) {
                case 6:
                    matrix.setRotate(90);
                    break;
                case 3:
                    matrix.setRotate(180);
                    break;
                case 8:
                    matrix.setRotate(270);
                    break;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        if (scale > 1)
            bitmapOptions.inSampleSize = scale;

        Bitmap b = BitmapFactory.decodeFile(filePath, bitmapOptions);
        // If decoding fails, the original path is handed back unchanged.
        if (b == null) {
            return filePath;
        }
        Bitmap bmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);

        File file;
        try {
            file = createImageFile(context);

            FileOutputStream out = new FileOutputStream(file);
            try {
                bmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                out.close();
            }
            Timber.d("file.getAbsolutePath() %s", file.length());
            // Success resets the shared counter so later calls get a fresh set of retries.
            errorCount=0;
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while creating or writing the file restarts the whole decode. After
            // three retries the counter is reset and the original path is returned.
            if (errorCount==3){
                errorCount = 0;
                return filePath;
            }
            errorCount++;
            return decodeAndReturnBitmap(filePath, context);
        }
    }

    private static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // createTempFile adds a random part after the timestamp, so two photos saved in the same
        // second get different names.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }
}
