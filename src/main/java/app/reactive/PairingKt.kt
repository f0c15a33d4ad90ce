@file:JvmName("PairingKt")

package app.reactive

import io.reactivex.rxjava3.core.Observable
import app.util.withPrevious as pairedWithPrevious

/**
 * Each item together with the one before it, the first item paired with null (the same as
 * app.util's withPrevious, under the name the call history presenter imports).
 */
fun <T : Any> Observable<T>.withPrevious(): Observable<Pair<T?, T>> = pairedWithPrevious()

/**
 * Each item together with the one before it; the first item only opens the pairs, so both values
 * of every pair are present (e.g. counts 1, 3, 2 give (1, 3) and (3, 2)).
 */
fun <T : Any> Observable<T>.guarded(): Observable<Pair<T, T>> =
    pairedWithPrevious().filter { it.first != null }.map { Pair(it.first!!, it.second) }
