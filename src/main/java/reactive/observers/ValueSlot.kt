package reactive.observers

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * The latest value of a side stream, kept for a main stream to combine with: the value itself
 * (written with lazySet), the main stream's handle ([primary]), the side stream's handle
 * ([secondary]) and where failures go ([downstream], a reactive.sink.ErrorSink).
 */
open class ValueSlot(@JvmField val downstream: Any?) : AtomicReference<Any?>() {
    @JvmField
    val primary: AtomicReference<Disposable> = AtomicReference()

    @JvmField
    val secondary: AtomicReference<Disposable> = AtomicReference()
}
