@file:JvmName("ObserverCalls")

package app.dispatch3

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

// The dispatch classes of this package call their observers in these short forms: a is
// onComplete, b is onSuccess and c is onSubscribe.

/** Completes the observer (its onComplete). */
fun CompletableObserver.a() = onComplete()

/** Completes the observer without a value (its onComplete). */
fun MaybeObserver<*>.a() = onComplete()

/** Hands the single [value] to the observer (its onSuccess). */
fun <T> SingleObserver<T>.b(value: T) = onSuccess(value)

/** Hands the [value] to the observer (its onSuccess). */
fun <T> MaybeObserver<T>.b(value: T) = onSuccess(value)

/** Hands the subscription to the observer (its onSubscribe). */
fun CompletableObserver.c(disposable: Disposable) = onSubscribe(disposable)

/** Hands the subscription to the observer (its onSubscribe). */
fun SingleObserver<*>.c(disposable: Disposable) = onSubscribe(disposable)
