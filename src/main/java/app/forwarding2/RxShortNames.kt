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
