@file:JvmName("ObserverCalls")

package app.binding

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

// The view listeners of this package call their observers in these short forms.

/** Hands [value] to the observer (its onNext). */
fun <T : Any> Observer<T>.l(value: T) = onNext(value)

/** Hands the subscription to the observer (its onSubscribe). */
fun Observer<*>.c(disposable: Disposable) = onSubscribe(disposable)
