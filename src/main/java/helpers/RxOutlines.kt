package helpers

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** Stream steps the call screens call by name, written once in [Outlines]. */
object RxOutlines {
    /** The first value of [source] as a Single; the second argument is the same source again. */
    @JvmStatic
    fun <T : Any> toSingle(source: ObservableSource<T>, same: Any?): Single<T> = Outlines.firstSingle(source, same)
}
