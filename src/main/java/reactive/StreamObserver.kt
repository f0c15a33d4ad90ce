package reactive

import io.reactivex.rxjava3.disposables.Disposable

/**
 * The receiving end of a hand-written stream: it gets the handle of its subscription first, then
 * the values, and ends with an error or with finish().
 */
interface StreamObserver {

    fun subscribe(handle: Disposable)

    fun emit(value: Any?)

    fun onError(e: Throwable)

    fun finish()
}
