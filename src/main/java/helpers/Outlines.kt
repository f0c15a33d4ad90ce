package helpers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** Steps shared by many call sites, each written once here and called by name. */
object Outlines {
    /**
     * The first value of [source] as a Single; fails with NoSuchElementException when the source
     * ends without one. The second argument is the same source again, as the call sites pass it.
     */
    @JvmStatic
    fun <T : Any> firstSingle(source: ObservableSource<T>, @Suppress("UNUSED_PARAMETER") same: Any?): Single<T> =
        Observable.wrap(source).firstOrError()

    /** The first value of [source] as a Single, as [firstSingle]. */
    @JvmStatic
    fun <T : Any> singleOf(source: ObservableSource<T>, same: Any?): Single<T> = firstSingle(source, same)

    /** [source] as an Observable; the second argument is the same source again. */
    @JvmStatic
    fun <T : Any> observeOf(source: ObservableSource<T>, @Suppress("UNUSED_PARAMETER") same: Any?): Observable<T> =
        Observable.wrap(source)

    /** [source] as an Observable, as [observeOf] (the name the call list's per-call streams use). */
    @JvmStatic
    fun <T : Any> streamOf(source: ObservableSource<T>, same: Any?): Observable<T> = observeOf(source, same)
}
