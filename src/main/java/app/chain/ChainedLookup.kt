package app.chain

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer

/**
 * [source]'s value with [step] run on it on the way, before the subscriber gets it. [kind] 3, the
 * one form used, runs a Consumer on success (RxJava's doOnSuccess); an error skips the step.
 */
class ChainedLookup<T : Any>(source: SingleSource<T>, step: Consumer<in T>, kind: Int) : Single<T>() {
    private val chained: Single<T> = when (kind) {
        3 -> Single.wrap(source).doOnSuccess(step)
        else -> throw IllegalStateException("Unknown lookup kind $kind")
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        chained.subscribe(observer)
    }
}
