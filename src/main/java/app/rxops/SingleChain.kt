package app.rxops

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer

/**
 * A Single that hands its outcome to [consumer] on the way, picked by kind: 0 gives it the value
 * (doOnSuccess, e.g. to cache a response), 1 gives it the error (doOnError, e.g. to log it).
 */
class SingleChain(val source: SingleSource<*>, val consumer: Consumer<*>, val kind: Int) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val single = Single.wrap(source as SingleSource<Any>)
        val chained = when (kind) {
            0 -> single.doOnSuccess(consumer as Consumer<Any>)
            1 -> single.doOnError(consumer as Consumer<Throwable>)
            else -> throw IllegalArgumentException("unknown chain kind $kind")
        }
        chained.subscribe(observer)
    }
}
