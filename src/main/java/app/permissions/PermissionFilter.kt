package app.permissions

import android.os.Build
import permissions.Permission

/**
 * Keeps the permissions that mean something on this device's Android version, once each:
 * CameraQr is the same system permission as Camera, Bluetooth connect exists from Android 12,
 * notifications from Android 13, and external storage writes only ask for it up to Android 9.
 */
class PermissionFilter : (Permission) -> Boolean {
    override fun invoke(permission: Permission): Boolean = when (permission) {
        Permission.CameraQr -> false
        Permission.BtConnect -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        Permission.PostNotifications -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        Permission.WriteExternalStorage -> Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        else -> true
    }

    companion object {
        @JvmField
        val INSTANCE = PermissionFilter()
    }
}
