package chains

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Runs the work [mapper] makes of each item of [source], one after another's start, and completes
 * when the source does (RxJava's flatMapCompletable()). The kind is kept for the callers' form.
 */
class MappedCompletable(source: Observable<*>, mapper: Function<Any, Any>, private val kind: Int) : Completable() {
    @Suppress("UNCHECKED_CAST")
    private val work: Completable = (source as Observable<Any>).flatMapCompletable { mapper.apply(it) as Completable }

    override fun subscribeActual(observer: CompletableObserver) {
        work.subscribe(observer)
    }
}
