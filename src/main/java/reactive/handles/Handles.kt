package reactive.handles

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * The operations on a subscription handle held in an atomic reference, as the hand-written
 * observers use them (RxJava's DisposableHelper).
 */
@Suppress("UNCHECKED_CAST")
object Handles {
    /** Puts handle in ref, disposing the handle it replaces (or handle itself if ref is disposed). */
    @JvmStatic
    fun attach(ref: AtomicReference<*>, handle: Disposable): Boolean =
        DisposableHelper.set(ref as AtomicReference<Disposable>, handle)

    /** Puts handle in an empty ref; a second handle is disposed and reported as a protocol error. */
    @JvmStatic
    fun setOnce(ref: AtomicReference<*>, handle: Disposable): Boolean =
        DisposableHelper.setOnce(ref as AtomicReference<Disposable>, handle)

    /** Disposes the handle in ref and marks ref disposed for good. */
    @JvmStatic
    fun dispose(ref: AtomicReference<*>): Boolean =
        DisposableHelper.dispose(ref as AtomicReference<Disposable>)
}
