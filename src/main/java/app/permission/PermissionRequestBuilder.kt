/*
 * Builds a lazy Single per permission: MultiTaskRunner, given the requester and the permission's
 * manifest name, runs on subscription, and its value goes with this builder and the permission
 * into ConferenceFunction, which supplies the Single that follows.
 */
package app.permission

import permissions.Permission

import androidx.fragment.app.FragmentActivity
import app.dialog.ConferenceFunction
import app.dispatch2.MultiTaskRunner
import app.flow2.Dispatcher
import com.telvafen.syronor.util.permissions.PermissionRequester
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class PermissionRequestBuilder(
    val context: FragmentActivity,
    val permissionChecker: PermissionRequester,
    val resultHandler: Dispatcher,
    permissionRegistry: PermissionRegistry
) {
    fun buildRequest(permission: Permission): Single<Any> {
        val task = Single.create(MultiTaskRunner(permissionChecker, 14, listOf(permission.manifestName)))
        return task.flatMap(ConferenceFunction(this, 6, permission) as Function<Any, SingleSource<Any>>)
    }
}
