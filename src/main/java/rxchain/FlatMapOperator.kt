package rxchain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A Single's value flat-mapped into an Observable by [mapper]: 1 (the refresh result) and 2 (a
 * page built once connected) follow whatever source the mapper gives, emitting its values; a
 * plain value is emitted as it is. [kind] names the caller's variant.
 */
class FlatMapOperator(
    private val source: SingleSource<*>,
    private val kind: Int,
    private val mapper: Function<*, *>,
) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val map = mapper as Function<Any, Any>
        Single.wrap(source as SingleSource<Any>).flatMapObservable { value ->
            when (val next = map.apply(value)) {
                is ObservableSource<*> -> Observable.wrap(next as ObservableSource<Any>)
                is SingleSource<*> -> Single.wrap(next as SingleSource<Any>).toObservable()
                is MaybeSource<*> -> Maybe.wrap(next as MaybeSource<Any>).toObservable()
                is CompletableSource -> Completable.wrap(next).toObservable<Any>()
                else -> Observable.just(next)
            }
        }.subscribe(observer)
    }
}
