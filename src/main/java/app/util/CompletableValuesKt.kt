@file:JvmName("CompletableValuesKt")

package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

/** Emits [value] once [source] completes (its failure passes through). */
fun <T : Any> emit(source: CompletableSource, value: T): Single<T> = Completable.wrap(source).toSingleDefault(value)

/** Emits [value] once this completes (its failure passes through). */
fun <T : Any> Completable.emitAndWait(value: T): Single<T> = toSingleDefault(value)
