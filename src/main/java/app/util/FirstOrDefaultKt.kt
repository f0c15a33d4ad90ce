package app.util

import io.reactivex.rxjava3.core.Observable

/**
 * Each item of [source] from the second on, paired with the one before it (previous, current): the
 * audio router compares the devices before and after a change by it.
 */
fun <T : Any> firstOrDefault(source: Observable<T>): Observable<Pair<T, T>> = source.pairwise()
