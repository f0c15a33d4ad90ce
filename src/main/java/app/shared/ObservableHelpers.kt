package app.shared

import app.util.RxUtils
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** Observable helpers that the chat and badge screens call by these names. */
object ObservableHelpers {
    /** The first value that either source emits (RxUtils.firstOf); fails if both complete empty. */
    @JvmStatic
    fun <T : Any> combine(first: ObservableSource<out T>, second: ObservableSource<out T>): Single<T> =
        RxUtils.firstOf(first, second)
}
