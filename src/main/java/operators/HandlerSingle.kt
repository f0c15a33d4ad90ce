package operators

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer

/**
 * A Single that hands its outcome to [handler] on the way, picked by kind: 1 an error (the error
 * still goes on), 3 the value (e.g. to cache it). The value or error itself passes unchanged.
 */
class HandlerSingle(
    private val source: SingleSource<*>,
    private val handler: Consumer<*>,
    private val kind: Int
) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val single = wrap(source as SingleSource<Any>)
        when (kind) {
            1 -> single.doOnError(handler as Consumer<Throwable>)
            else -> single.doOnSuccess(handler as Consumer<Any>)
        }.subscribe(observer)
    }

    /** [fallback] in place of an error. */
    fun orElse(fallback: Any): HandlerResult = HandlerResult(onErrorReturnItem(fallback))

    /** The result handed on on [scheduler]. */
    fun deliverOn(scheduler: Scheduler): Single<Any> = observeOn(scheduler)

    /** A lookup's result with the error already replaced, to be handed on on a scheduler. */
    class HandlerResult(private val single: Single<Any>) : Single<Any>() {
        override fun subscribeActual(observer: SingleObserver<in Any>) {
            single.subscribe(observer)
        }

        fun deliverOn(scheduler: Scheduler): Single<Any> = observeOn(scheduler)
    }
}
