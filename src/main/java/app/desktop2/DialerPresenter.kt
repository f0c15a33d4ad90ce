package app.desktop2

import app.conference.schedule.SwitchingConsumer as CallbackConsumer
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.util.asserts.Asserts
import app.dialog.ClearablePresenter
import io.reactivex.rxjava3.subjects.PublishSubject
import mappers.PermissionResponseMapper
import app.permission.PermissionRegistry
import app.threading.MainThreadNotifier

class DialerPresenter(
    val permissionRegistry: PermissionRegistry,
    val log: Logger,
    val asserts: Asserts,
    val dialerManager: DialerCallback,
    lifecycle: MainThreadNotifier,
    ) : ClearablePresenter(asserts, lifecycle) {

    /**
     * Holds a pending call request; it is null when there is none.
     */
    var callRequest: CallRequest? = null

    /** The log tag, as the permission result handler reads it. */
    val tag: String get() = app.dialog.NameProvider(2, this).invoke() as String

    private val requestSubject = PublishSubject.create<Any>()
    val responseSubject = PublishSubject.create<Any>()

    /**
     * Responses are mapped, passed to the callback consumer, then bound to this listener's
     * lifecycle.
     */
    val state = bind(
        responseSubject
            .map(PermissionResponseMapper(1, this))
            .doOnNext(CallbackConsumer(4, this)),
    )

    /**
     * Exposes the subject itself, so callers can also push into it.
     */
    val requests = requestSubject

    // The desktop screen reads these two streams under these names.
    val permissionRequests = requests
    val requestResults = state

    /**
     * Keeps the request as the pending one; with every call permission granted its (empty) outcome
     * goes straight to the responses, otherwise the missing permissions' names go out on
     * [requests] for the requester to ask for, and the answer comes back through
     * [onPermissionsResult].
     */
    fun callByNumber(number: String, name: String, viaAutoPostfix: Boolean) {
        callRequest = CallRequest(number, name, viaAutoPostfix)
        val missing = permissionRegistry.requiredPermissions.filterNot { permissionRegistry.isGranted(it) }
        if (missing.isEmpty()) {
            responseSubject.onNext(emptyMap<String, Boolean>())
        } else {
            requestSubject.onNext(missing.map { it.manifestName }.toTypedArray())
        }
    }

    /** The permission dialog's answer for the pending request, permission name to granted. */
    fun onPermissionsResult(result: Map<String, Boolean>) {
        responseSubject.onNext(result)
    }
}
