package co.renrara.morkva.utils.kotlin_extensions

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object CameraUtils {

    /**
     * An empty "JPEG_yyyyMMdd_HHmmss_<random>.jpg" in the app's external pictures folder, for the
     * camera to write into.
     */
    @JvmStatic
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * A capture intent that writes the photo into file through the app's FileProvider, asking for
     * the front camera when frontCamera is true.
     */
    @JvmStatic
    fun getPictureIntent(context: Context, file: File, frontCamera: Boolean): Intent {
        val uri = FileProvider.getUriForFile(context, "co.renrara.morkva.provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (frontCamera) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
        }
        return intent
    }
}
