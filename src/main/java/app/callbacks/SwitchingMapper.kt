package app.callbacks

import app.permission.PermissionRegistry
import permissions.Permission

/**
 * One mapping lambda class for several call sites; the kind picks the body and captured is what
 * that body works on. Kind 23 (the log report's permissions section): a permission as
 * "Name: granted" or "Name: denied", checked against the PermissionRegistry.
 */
class SwitchingMapper(
    val kind: Int,
    val captured: Any,
) : (Any) -> String {
    override fun invoke(value: Any): String = when (kind) {
        23 -> {
            val permission = value as Permission
            val granted = (captured as PermissionRegistry).isGranted(permission)
            permission.name + ": " + (if (granted) "granted" else "denied")
        }
        else -> throw IllegalArgumentException("SwitchingMapper kind $kind")
    }
}
