package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Stream steps over collections of streams. */
object RxCollections {
    /**
     * The latest value of every source, as one list in the sources' order, each time any of them
     * emits (once all have emitted); no sources give one empty list.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> combine(sources: List<ObservableSource<out T>>): Observable<List<T>> =
        if (sources.isEmpty()) {
            Observable.just(emptyList())
        } else {
            Observable.combineLatest(sources) { values -> values.map { it as T } }
        }
}
