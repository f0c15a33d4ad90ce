@file:JvmName("CompletableValuesKt")

package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

/** Emits [value] as a successful Result once [source] completes, or its failure as a failed Result (the voicemail requests' results). */
fun <T : Any> emit(source: CompletableSource, value: T): Single<Result<T>> = Completable.wrap(source).completeWithResult(value)

/** Emits [value] once this completes (its failure passes through). */
fun <T : Any> Completable.emitAndWait(value: T): Single<T> = toSingleDefault(value)
