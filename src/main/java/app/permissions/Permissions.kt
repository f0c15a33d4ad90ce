package app.permissions

import permissions.Permission

/**
 * Every runtime permission the app knows, in declaration order (the log report lists them all).
 */
object Permissions {
    @JvmField
    val ALL: List<Permission> = Permission.entries
}
