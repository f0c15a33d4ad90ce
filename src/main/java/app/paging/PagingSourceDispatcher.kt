package app.paging

import app.reactive.observable.MappedObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * A pager's page stream: each request of [source] turned into the one-shot load [mapper] makes of
 * it, picked by [kind] as [MappedObservable]'s kinds (3: switch-maps to a Single, so a newer
 * request drops the page still loading).
 */
class PagingSourceDispatcher(source: ObservableSource<*>, mapper: Function<*, *>, kind: Int) : Observable<Any>() {

    private val pages = MappedObservable(source, mapper, kind)

    override fun subscribeActual(observer: Observer<in Any>) {
        pages.subscribe(observer)
    }
}
