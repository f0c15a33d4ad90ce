package app.util

import io.reactivex.rxjava3.core.Single

/**
 * The outcome of [source] as one value: its result as a success or its failure, so a screen's
 * stream carries on after a failed request (the voicemail download hands both to the screen).
 */
fun <T : Any> wrapEmission(source: Single<T>): Single<Result<T>> =
    source.map { Result.success(it) }.onErrorReturn { Result.failure(it) }
