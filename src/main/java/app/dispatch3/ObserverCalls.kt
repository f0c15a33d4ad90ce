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
@Suppress("UNCHECKED_CAST")
fun SingleObserver<*>.b(value: Any?) = (this as SingleObserver<Any>).onSuccess(value as Any)

/** Hands the [value] to the observer (its onSuccess). */
@Suppress("UNCHECKED_CAST")
fun MaybeObserver<*>.b(value: Any?) = (this as MaybeObserver<Any>).onSuccess(value as Any)

/** Hands the subscription to the observer (its onSubscribe). */
fun CompletableObserver.c(disposable: Disposable) = onSubscribe(disposable)

/** Hands the subscription to the observer (its onSubscribe). */
fun SingleObserver<*>.c(disposable: Disposable) = onSubscribe(disposable)

/**
 * The observer roles of the dispatch classes under their short member names: [a] completes, [b]
 * takes the value and [c] the subscription; RxJava's own callbacks forward to them.
 */
interface ShortObserver : CompletableObserver, SingleObserver<Any>, MaybeObserver<Any> {

    fun a()

    fun b(value: Any?)

    fun c(disposable: Disposable)

    override fun onComplete() = a()

    override fun onSuccess(t: Any) = b(t)

    override fun onSubscribe(d: Disposable) = c(d)
}
