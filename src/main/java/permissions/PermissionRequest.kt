package permissions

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
}
