package app.recording

import io.reactivex.rxjava3.core.Observable

/*
 * RxJava's take() under the short name Q that the recordings screen calls it by (the presenter's
 * current list state taken once for an action), as the schedule screen does.
 */

internal fun <T : Any> Observable<T>.Q(count: Long): Observable<T> = take(count)
