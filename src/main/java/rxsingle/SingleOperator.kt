package rxsingle

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import rxcore.SingleStream

/**
 * One step on a Single source, chosen by kind: 0 maps the value to another SingleSource and
 * follows it (flatMap), 1 maps the value (map), any other kind hands the value to a Consumer and
 * passes it on (doOnSuccess).
 */
@Suppress("UNCHECKED_CAST")
class SingleOperator(
    val source: SingleSource<*>,
    val callback: Any,
    val kind: Int
) : SingleStream() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = Single.wrap(source as SingleSource<Any>)
        val chained: Single<Any> = when (kind) {
            0 -> upstream.flatMap(callback as Function<Any, SingleSource<Any>>)
            1 -> upstream.map(callback as Function<Any, Any>)
            else -> upstream.doOnSuccess(callback as Consumer<Any>)
        }
        chained.subscribe(observer)
    }
}
