package app.permissions

import permissions.Permission

/**
 * Every runtime permission the app knows, in declaration order (the log report lists them all).
 */
object Permissions {
    /** Whether [permission] is granted to the app (PackageManager.PERMISSION_GRANTED or _DENIED). */
    @JvmStatic
    fun check(context: android.content.Context, permission: String): Int = context.checkSelfPermission(permission)

    @JvmField
    val ALL: List<Permission> = Permission.entries
}
