package utils

import io.reactivex.rxjava3.core.Single

/**
 * Runs the singles one after another and gives their results as one list in the same order
 * (an empty list at once when there are none).
 */
fun <T : Any> List<Single<T>>.concatAll(): Single<List<T>> =
    Single.concat(this).toList().map { it as List<T> }
