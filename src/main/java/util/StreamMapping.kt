@file:JvmName("StreamMapping")

package util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Maps each item of [source] to a stream with [mapper] and follows the latest one: a new item
 * drops the stream of the one before it.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> mapToStream(source: Observable<T>, mapper: (T) -> Any?): Observable<Any> =
    source.switchMap { item -> mapper(item) as ObservableSource<Any> }
