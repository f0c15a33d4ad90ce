package reactive

import io.reactivex.rxjava3.core.Observable

/** Joining two streams into one. */
object Streams {
    /** The values of both streams as they come (a merge), as the schedule screen's two date pickers report. */
    @JvmStatic
    fun <T : Any> combine(first: Observable<out T>, second: Observable<out T>): Observable<T> =
        Observable.merge(first, second)
}
