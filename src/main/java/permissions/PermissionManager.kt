package permissions

import android.app.Activity
import android.content.pm.PackageManager
import com.telvafen.syronor.util.permissions.PermissionRequester
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Asks the system for runtime permissions on behalf of one activity. The activity passes its
 * onRequestPermissionsResult to the pending request of [requester] under the same request code.
 */
class PermissionManager(@JvmField val activity: Activity) {

    @JvmField
    val requester = PermissionRequester(activity)

    /**
     * True at once when all are already granted; otherwise shows the system dialog for the ones
     * missing and gives its outcome.
     */
    fun request(vararg permissions: Permission): Single<Boolean> = Single.defer<Boolean> {
        val missing = permissions.filter {
            activity.checkSelfPermission(it.manifestName) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            return@defer Single.just(true)
        }
        val requestCode = PermissionRequester.nextRequestCode++
        val request = PermissionRequest(requestCode, missing)
        requester.pendingRequests.put(requestCode, request)
        request.timeoutDisposable = Completable.timer(TIMEOUT_MINUTES, TimeUnit.MINUTES).subscribe {
            activity.runOnUiThread {
                if (requester.pendingRequests.get(requestCode) === request) {
                    requester.pendingRequests.remove(requestCode)
                    request.result.onError(TimeoutException("${PermissionRequester.TAG}: no answer for requestCode=$requestCode"))
                }
            }
        }
        activity.requestPermissions(missing.map { it.manifestName }.distinct().toTypedArray(), requestCode)
        request.result
    }

    /**
     * The video screen's name for [request]: whether the permission is granted, asking for it
     * first when it is not.
     */
    fun observe(permission: Permission): Single<Boolean> = request(permission)

    companion object {
        const val TIMEOUT_MINUTES = 5L
    }
}
