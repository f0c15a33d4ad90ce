package app.permission

import permissions.Permission

import H7.a0_2
import I7.g_2
import androidx.fragment.app.FragmentActivity as App
import app.dialog.ConferenceFunction
import app.dispatch2.MultiTaskRunner
import app.flow2.Dispatcher
import com.telvafen.syronor.util.permissions.PermissionRequester as EngineTaskBuilder

class ProfileHolder(
    val context: App,
    val permissionChecker: EngineTaskBuilder,
    val resultHandler: Dispatcher,
    permissionRegistry: PermissionRegistry
) {
    /**
     * Builds the request for one permission; only its manifest name reaches the task runner, while
     * the permission itself goes to the result callback.
     */
    fun buildRequest(permission: Permission): g_2 {
        val task = a0_2(
                1,
                MultiTaskRunner(permissionChecker, 14, listOf(permission.manifestName))
        )

        return g_2(task, ConferenceFunction(this, 6, permission), 0)
    }
}
