package app.flows

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * For each value of [source], the work that [mapper] makes of it; the pieces run one after
 * another, in the order of the values. Completes when the source has completed and the last
 * piece is done. [kind] is the callers' tag.
 */
class MappedWork<T : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out Any>,
    val kind: Int
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Observable.wrap(source)
            .concatMapCompletable { value -> mapper.apply(value) as CompletableSource }
            .subscribe(observer)
    }
}
