// Stand-in for RxBinding 4's SwipeRefreshLayout.refreshes() (com.jakewharton.rxbinding4.swiperefreshlayout,
// an Android library not served as a jar here): emits Unit each time the user pulls to refresh;
// disposing removes the refresh listener.
@file:JvmName("RxSwipeRefreshLayout")

package com.jakewharton.rxbinding4.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

fun SwipeRefreshLayout.refreshes(): Observable<Unit> = SwipeRefreshLayoutRefreshObservable(this)

private class SwipeRefreshLayoutRefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnRefreshListener(listener)
    }

    private class Listener(private val view: SwipeRefreshLayout, private val observer: Observer<in Unit>) :
        MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if (!isDisposed) observer.onNext(Unit)
        }

        override fun onDispose() {
            view.setOnRefreshListener(null)
        }
    }
}
