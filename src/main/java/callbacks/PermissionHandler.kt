package callbacks

import com.telvafen.syronor.util.permissions.PermissionRequester
import io.reactivex.rxjava3.functions.Consumer
import permissions.Permission
import permissions.PermissionRequest

/**
 * A consumer of the permission code picked by kind. Kind 6 asks the system for a permission
 * request that the requester's results stream carries: the request gets the next request code,
 * waits among the requester's pending requests for the activity's answer, and its outcome goes to
 * the emitter of whoever asked.
 */
class PermissionHandler(val kind: Int, val owner: Any) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            6 -> {
                val requester = owner as PermissionRequester
                val request = value as PermissionRequest
                val requestCode = PermissionRequester.nextRequestCode++
                val emitter = request.resultEmitter
                if (emitter != null) {
                    request.result.subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
                }
                requester.pendingRequests.put(requestCode, request)
                // The requester's own asks carry permission names; the others carry Permission values.
                @Suppress("UNCHECKED_CAST")
                val names = (request.permissions as List<Any>).map { if (it is Permission) it.manifestName else it.toString() }
                    .distinct().toTypedArray()
                requester.activity.requestPermissions(names, requestCode)
            }
            else -> throw IllegalStateException("Unknown permission handler kind $kind")
        }
    }
}
