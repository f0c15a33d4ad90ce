package permissions

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.SingleSubject

/**
 * One pending ask for runtime permissions under one request code. [result] gets true when every
 * permission was granted, false when one was denied or the dialog was dismissed.
 */
class PermissionRequest(
    @JvmField val requestCode: Int,
    @JvmField val permissions: List<Permission>
) {
    @JvmField
    val result: SingleSubject<Boolean> = SingleSubject.create()

    /** Ends the request if the system never answers; disposed once a result was sent. */
    @JvmField
    var timeoutDisposable: Disposable? = null

    /**
     * The requester's own ask (PermissionRequester): [permissions] are the permission names,
     * [resultEmitter] gets true when all were granted; the request code is given once it is
     * asked, and [completionEmitter] ends the asking step when the answer came.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(permissions: List<String>, resultEmitter: SingleEmitter<Any>) :
        this(0, permissions as List<Permission>) {
        this.resultEmitter = resultEmitter
    }

    @JvmField
    var resultEmitter: SingleEmitter<Any>? = null

    @JvmField
    var completionEmitter: CompletableEmitter? = null
}
