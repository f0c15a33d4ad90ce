package app.forwarding2

import app.speeddial.SpeedDialEntry
import io.reactivex.rxjava3.core.SingleEmitter

/*
 * Names the callback dispatcher calls by: on a SingleEmitter, g is isDisposed() (the subscriber is
 * gone) and b is onSuccess(); a speed dial entry's picture goes out under "pic".
 */

internal fun <T : Any> SingleEmitter<T>.g(): Boolean = isDisposed

internal fun <T : Any> SingleEmitter<T>.b(value: T) = onSuccess(value)

/** The entry's picture URL, under the key the widget's JSON uses. */
internal val SpeedDialEntry.pic: String get() = pictureUrl

/** A Single's h is map() (a loaded profile is mapped to its pair). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) as Any }

/** A Single's i is observeOn() (a loaded profile is delivered on the main thread). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.i(scheduler: io.reactivex.rxjava3.core.Scheduler): io.reactivex.rxjava3.core.Single<T> = observeOn(scheduler)

/** A Maybe's b is defaultIfEmpty() (a dismissed confirmation counts as the given answer). */
internal fun <T : Any> io.reactivex.rxjava3.core.Maybe<T>.b(defaultItem: T): io.reactivex.rxjava3.core.Single<T> =
    defaultIfEmpty(defaultItem)

/** A Subject's l is onNext() (an edited profile goes to its screen's update stream). */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.l(value: T) = onNext(value)
