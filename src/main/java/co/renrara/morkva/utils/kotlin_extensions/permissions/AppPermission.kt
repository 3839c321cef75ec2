/*
 * Ties each permission the app checks to its manifest name.
 */
package co.renrara.morkva.utils.kotlin_extensions.permissions

import android.Manifest

enum class AppPermission(val permission: String) {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
