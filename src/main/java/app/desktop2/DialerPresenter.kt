package app.desktop2

import callbacks.CallbackConsumer
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.util.asserts.Asserts
import app.dialog.ChangeListener
import io.reactivex.rxjava3.subjects.PublishSubject
import mappers.ResponseMapper
import permissions.PermissionRegistry
import app.threading.MainThreadNotifier

class DialerPresenter(
    val permissionRegistry: PermissionRegistry,
    val log: Logger,
    val asserts: Asserts,
    val dialerManager: DialerCallback,
    lifecycle: MainThreadNotifier,
    ) : ChangeListener(asserts, lifecycle) {

    /**
     * Holds a pending call request; it is null when there is none.
     */
    var callRequest: CallRequest? = null

    private val requestSubject = PublishSubject.create<Any>()
    private val responseSubject = PublishSubject.create<Any>()

    /**
     * Responses are mapped, passed to the callback consumer, then bound to this listener's
     * lifecycle.
     */
    val state = bind(
        responseSubject
            .map(ResponseMapper(1, this))
            .doOnNext(CallbackConsumer(4, this)),
    )

    /**
     * Exposes the subject itself, so callers can also push into it.
     */
    val requests = requestSubject
}
