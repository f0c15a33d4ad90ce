@file:JvmName("SingleListsKt")

package app.util

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * Runs all the singles and emits their items as one list, in the order of the singles (an empty
 * list at once when there are none); the first failure fails the whole.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> mergeAll(singles: Iterable<SingleSource<out T>>): Single<List<T>> {
    val sources = singles.toList()
    if (sources.isEmpty()) return Single.just(emptyList())
    return Single.zip(sources) { items -> items.map { it as T } }
}

@JvmName("mergeAllOf")
fun <T : Any> Iterable<SingleSource<out T>>.mergeAll(): Single<List<T>> = mergeAll(this)
