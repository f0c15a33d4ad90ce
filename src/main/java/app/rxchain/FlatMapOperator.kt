package app.rxchain

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A Single's value flat-mapped into a Maybe (kind 2: the value the [mapper] gives, or nothing when
 * its Maybe is empty).
 */
class FlatMapOperator(
    private val source: SingleSource<*>,
    private val mapper: Function<*, *>,
    private val kind: Int,
) : Maybe<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: MaybeObserver<in Any>) {
        val single = Single.wrap(source as SingleSource<Any>)
        when (kind) {
            2 -> single.flatMapMaybe(mapper as Function<Any, MaybeSource<Any>>)
            else -> throw IllegalStateException("Unknown flat map kind $kind")
        }.subscribe(observer)
    }
}
