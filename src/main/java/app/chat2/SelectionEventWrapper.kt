package app.chat2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The two steps of the chat adapter's selection stream: a selection event is wrapped into a
 * source of that event (the map step), and a wrapped event is unwrapped again (the flat-map
 * step), so each selection reaches the adapter's selection state in order.
 */
class SelectionEventWrapper(private val adapter: ChatAdapter) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> =
        if (value is ObservableSource<*>) Observable.wrap(value as ObservableSource<Any>)
        else Observable.just(value)
}
