package app.permission

import permissions.Permission

import android.content.Context
import android.content.pm.PackageManager
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry

class PermissionRegistry(
    private val context: Context,
    featureRegistry: FeatureRegistry
) {
    /**
     * ReadPhoneNumbers is required only when the feature registry supports that telecom
     * permission; otherwise the list holds three permissions.
     */
    val requiredPermissions = if (featureRegistry.isSupported(Feature2.TelecomReadNumbersPermission)) listOf(
            Permission.CallPhone,
            Permission.RecordAudio,
            Permission.ReadPhoneState,
            Permission.ReadPhoneNumbers
    ) else listOf(
            Permission.CallPhone,
            Permission.RecordAudio,
            Permission.ReadPhoneState
    )

    /** The permissions the wizard asks for. */
    val permissions: List<Permission> get() = requiredPermissions

    /** The permissions the app cannot work without, under the name the wizard reads. */
    val mandatory: List<Permission> get() = requiredPermissions

    fun isGranted(permission: Permission): Boolean {
        return context.checkSelfPermission(
                permission.manifestName
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty iterable counts as all granted.
     */
    fun areAllGranted(permissions: Iterable<Permission>) =
            permissions.all { isGranted(it) }

    /** [areAllGranted] under the name the wizard reads. */
    fun areGranted(permissions: Iterable<Permission>) = areAllGranted(permissions)

    /** [areAllGranted] under the name the telecom checks read. */
    fun hasAll(permissions: Iterable<Permission>) = areAllGranted(permissions)
}
