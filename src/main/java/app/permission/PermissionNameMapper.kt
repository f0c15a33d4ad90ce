/*
 * Turns a Permission into its manifest name, usable as a plain function.
 */
package app.permission

import permissions.Permission

object PermissionNameMapper : (Permission) -> String {
    override fun invoke(permission: Permission) = permission.manifestName
}
