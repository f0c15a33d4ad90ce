package w4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** Rx assembly helper: a stream built by the app's own operators passes the assembly hook. */
object k_2 {
    /** The stream as the assembly hook gives it back (the same stream when no hook is set). */
    @JvmStatic
    fun <T : Any> m(source: Observable<T>): Observable<T> = RxJavaPlugins.onAssembly(source)

    /** The single as the assembly hook gives it back (the same single when no hook is set). */
    @JvmStatic
    fun <T : Any> p(source: Single<T>): Single<T> = RxJavaPlugins.onAssembly(source)
    /** Each item of [source] mapped by [mapper] to a Maybe (a MaybeSource) whose value, if any, is emitted. */
    @JvmStatic
    fun <T : Any> i(source: Observable<T>, mapper: (T) -> Any): Observable<Any> =
        source.flatMapMaybe { @Suppress("UNCHECKED_CAST") (mapper(it) as io.reactivex.rxjava3.core.MaybeSource<Any>) }

    /** The values of all [sources] once each has given one, in the list's order (empty for none). */
    @JvmStatic
    fun <T : Any> q(sources: List<Single<T>>): Single<List<T>> =
        if (sources.isEmpty()) Single.just(emptyList())
        else Single.zip(sources) { values -> values.map { @Suppress("UNCHECKED_CAST") (it as T) } }
}
