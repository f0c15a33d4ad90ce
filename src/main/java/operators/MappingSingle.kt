package operators

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A Single whose value is turned into the next Single by [mapper] (an RxJava Function) and
 * followed (kind 0, the only kind the contact lookups use): the lookup step that runs once the
 * system parameters are known.
 */
class MappingSingle(
    private val source: SingleSource<*>,
    private val mapper: Any,
    private val kind: Int
) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        wrap(source as SingleSource<Any>)
            .flatMap { value -> (mapper as Function<Any, Any>).apply(value) as SingleSource<Any> }
            .subscribe(observer)
    }

    /** The result handed on on [scheduler]. */
    fun deliverOn(scheduler: Scheduler): Single<Any> = observeOn(scheduler)
}
