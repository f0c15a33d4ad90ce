/*
 * Kotlin-lambda subscribe helpers for RxJava Single, Completable, Observable and Flowable, each
 * turning lambdas into RxJava Consumer and Action objects before subscribing. An omitted onError
 * maps to RxJava's missing-error consumer, so errors then go to the RxJavaPlugins global handler.
 */
package app.shared

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

// No-op defaults, recognised by identity so RxJava's own empty handlers are used instead
private val ON_NEXT: (Any) -> Unit = {}

private val ON_ERROR: (Throwable) -> Unit = {}

private val ON_COMPLETE: () -> Unit = {}

/**
 * A lambda that is not the shared default is wrapped by SAM conversion; because the check is by
 * identity, a separate no-op lambda is still wrapped.
 */
fun <T : Any> ((T) -> Unit).toOnNextConsumer(): Consumer<T>
  = if (this === ON_NEXT) Functions.emptyConsumer()
else Consumer(this)

fun (() -> Unit).toOnCompleteAction(): Action = if (this === ON_COMPLETE) Functions.EMPTY_ACTION
else Action(this)

fun ((Throwable) -> Unit).toOnErrorConsumer(): Consumer<Throwable>
  = if (this === ON_ERROR) Functions.ON_ERROR_MISSING
else Consumer(this)

fun <T : Any> Single<T>.subscribeBy(
  onError: (Throwable) -> Unit = ON_ERROR,
  onSuccess: (T) -> Unit
): Disposable
  = subscribe(
  onSuccess.toOnNextConsumer(),
  onError.toOnErrorConsumer()
)

fun Completable.subscribeBy(
  onError: (Throwable) -> Unit = ON_ERROR,
  onComplete: () -> Unit = ON_COMPLETE
): Disposable {
  return when {
    onError === ON_ERROR && onComplete === ON_COMPLETE -> subscribe()
    // With only onComplete given, the one-argument subscribe is used, which likewise leaves errors
    // to RxJava's global handler.
    onError === ON_ERROR -> subscribe(Action(onComplete))
    else ->
      subscribe(onComplete.toOnCompleteAction(), Consumer(onError))
  }
}

fun <T : Any> Observable<T>.subscribeBy(
  onError: (Throwable) -> Unit = ON_ERROR,
  onNext: (T) -> Unit = ON_NEXT
): Disposable {
  // Completion is always ignored here, since there is no onComplete parameter.
  return subscribe(
    onNext.toOnNextConsumer(),
    onError.toOnErrorConsumer(),
    ON_COMPLETE.toOnCompleteAction()
  )
}

/**
 * Unlike the other overloads, both handlers are required here.
 */
fun <T : Any> Flowable<T>.subscribeBy(
  onError: (Throwable) -> Unit,
  onNext: (T) -> Unit
): Disposable {
  return subscribe(
    onNext.toOnNextConsumer(),
    onError.toOnErrorConsumer(),
    ON_COMPLETE.toOnCompleteAction()
  )
}

/**
 * Subscribes with the value handler first and the error handler second; completion is ignored.
 */
fun <T : Any> Observable<T>.watchWith(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
  subscribeBy(onError, onNext)
