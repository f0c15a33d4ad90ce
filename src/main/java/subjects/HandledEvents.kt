package subjects

import disposables.DisposableHandle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/** A stream paired with the handler for its values; o() subscribes the handler. */
class HandledEvents<T : Any>(private val source: Observable<T>, private val handler: Consumer<in T>) {

    /** Starts handling; disposing the handle stops it. */
    fun o(): DisposableHandle = DisposableHandle.of(source.subscribe(handler))
}
