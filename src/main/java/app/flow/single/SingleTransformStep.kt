package app.flow.single

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A Single (or the first value of an observable source) turned into the next one by a function, by kind: 0 hands the value to [mapper] and
 * gives the value of the source it returns (a Single, a Maybe, or the first value of an
 * observable; an empty one fails with NoSuchElementException).
 */
class SingleTransformStep(
    private val source: Any,
    private val mapper: Function<in Any, *>,
    private val kind: Int,
) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val single = next(source)
        when (kind) {
            0 -> single.flatMap { value -> next(mapper.apply(value)) }
            else -> throw IllegalStateException("Unknown single transform kind $kind")
        }.subscribe(observer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun next(result: Any?): Single<Any> = when (result) {
        is SingleSource<*> -> wrap(result as SingleSource<Any>)
        is MaybeSource<*> -> Maybe.wrap(result as MaybeSource<Any>).toSingle()
        is ObservableSource<*> -> Observable.wrap(result as ObservableSource<Any>).firstOrError()
        else -> just(result ?: throw NullPointerException("The mapper returned null"))
    }
}
