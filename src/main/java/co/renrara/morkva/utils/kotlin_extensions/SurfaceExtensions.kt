package co.renrara.morkva.utils.kotlin_extensions

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import android.view.TextureView

/**
 * Adds a callback that runs onCreated each time the surface is created.
 */
fun SurfaceHolder.callback(onCreated: (SurfaceHolder) -> Unit) {
    addCallback(object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            onCreated(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    })
}

/**
 * Sets the view's listener. onSurfaceTextureDestroyed returns what the listener returns: true when
 * the texture may be released.
 */
fun TextureView.surfaceTextureListener(
        onSurfaceTextureAvailable: (SurfaceTexture, Int, Int) -> Unit,
        onSurfaceTextureDestroyed: (SurfaceTexture) -> Boolean
) {
    surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            onSurfaceTextureAvailable.invoke(surface, width, height)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean =
                onSurfaceTextureDestroyed.invoke(surface)
    }
}
