package app.flowables

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * A flowable step picked by kind: 0 maps each value with [step] (a Function), 1 keeps the values
 * [step] (a Predicate) accepts. Each kind hands the work to RxJava's own operator.
 */
class MappedFlowable(
    private val source: Publisher<*>,
    private val step: Any,
    private val kind: Int
) : Flowable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(subscriber: Subscriber<in Any>) {
        val values = Flowable.fromPublisher(source as Publisher<Any>)
        val result: Flowable<Any> = when (kind) {
            0 -> values.map { (step as Function<Any, Any>).apply(it) }
            1 -> values.filter(step as Predicate<Any>)
            else -> throw IllegalStateException("Unknown flowable kind $kind")
        }
        result.subscribe(subscriber)
    }
}
