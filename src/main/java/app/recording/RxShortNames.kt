package app.recording

import io.reactivex.rxjava3.core.Observable

/*
 * RxJava's take() under the short name Q that the recordings screen calls it by (the presenter's
 * current list state taken once for an action), as the schedule screen does.
 */

internal fun <T : Any> Observable<T>.Q(count: Long): Observable<T> = take(count)

/* C is map() and v is filter(), as in the other packages' short names (the job steps of a download). */

internal fun <T : Any> Observable<T>.C(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): Observable<T> = filter(predicate)

/**
 * Each list of the job stream paired with the list before it (null for the first one): a job that
 * has just left the work manager's list is still found in the earlier list (RecordingFunctions
 * PARTICIPANTS_MERGE joins the two).
 */
internal fun firstItem(source: Observable<*>): Observable<Pair<List<*>?, List<*>>> =
    source.scan(Pair<List<*>?, List<*>?>(null, null)) { previous, list -> Pair(previous.second, list as List<*>) }
        .skip(1)
        .map { Pair(it.first, it.second!!) }
