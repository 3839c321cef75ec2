/*
 * Tells whether the app holds an AppPermission at the moment of the call. It only checks and never
 * requests.
 */
package co.renrara.morkva.utils.kotlin_extensions.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

object PermissionHandler {

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: AppPermission): Boolean =
            ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED
}
