package app.dispatch3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action

/*
 * RxJava operators under the short names the pipeline steps call them by: L is startWithItem()
 * (the chat typing stream starts with its event this way), Q is take() (the schedule screen takes
 * one update before it concatenates), and a Completable's f is doOnDispose() (the push service's
 * delayed stop logs "canceled" when it is disposed before it runs).
 */

internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

internal fun <T : Any> Observable<T>.Q(count: Long): Observable<T> = take(count)

internal fun Completable.f(onDispose: Action): Completable = doOnDispose(onDispose)
