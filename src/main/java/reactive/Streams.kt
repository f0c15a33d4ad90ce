package reactive

import io.reactivex.rxjava3.core.Observable

/** Joining two streams into one. */
object Streams {
    /** The values of both streams as they come (a merge), as the schedule screen's two date pickers report. */
    @JvmStatic
    fun <T : Any> combine(first: Observable<out T>, second: Observable<out T>): Observable<T> =
        Observable.merge(first, second)

    /** For each value of [trigger], the latest value of [latest] (withLatestFrom), as a play click reads the playing flag. */
    @JvmStatic
    fun <T : Any> then(trigger: Observable<*>, latest: Observable<out T>): Observable<T> =
        (trigger as Observable<Any>).withLatestFrom(latest) { _, value -> value }
}
