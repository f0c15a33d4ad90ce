package app.mappers

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each item of a stream to the stream that follows it, picked by [kind]:
 * - 1, [target] is a function (such as a PlaybackHolder) that turns the item into that stream.
 */
class IndexedMapper(val kind: Int, val target: Any?) : Function<Any, ObservableSource<*>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any): ObservableSource<*> = when (kind) {
        1 -> (target as (Any) -> Any)(item) as ObservableSource<*>
        else -> throw IllegalStateException("IndexedMapper kind $kind is unknown")
    }
}
