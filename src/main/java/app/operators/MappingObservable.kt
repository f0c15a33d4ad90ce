package app.operators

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
 * Each item turned by the mapper into a stream (Observable, Single, Maybe or Completable) whose
 * values are emitted, by kind: 2 switches to the newest item's stream, any other kind merges them.
 */
class MappingObservable(
    private val source: ObservableSource<*>,
    private val mapper: Function<Any, Any>,
    private val kind: Int,
) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val items = Observable.wrap(source as ObservableSource<Any>)
        val toStream = Function<Any, ObservableSource<Any>> { item ->
            when (val result = mapper.apply(item)) {
                is ObservableSource<*> -> result as ObservableSource<Any>
                is SingleSource<*> -> Single.wrap(result as SingleSource<Any>).toObservable()
                is MaybeSource<*> -> Maybe.wrap(result as MaybeSource<Any>).toObservable()
                is CompletableSource -> Completable.wrap(result).toObservable()
                else -> Observable.just(result)
            }
        }
        (if (kind == 2) items.switchMap(toStream) else items.flatMap(toStream)).subscribe(observer)
    }
}
