// Stand-in for RxBinding 4's RecyclerView.scrollStateChanges() (com.jakewharton.rxbinding4.recyclerview,
// an Android library not served as a jar here): emits each new scroll state (idle, dragging,
// settling) through a scroll listener that disposing removes.
@file:JvmName("RxRecyclerView")

package com.jakewharton.rxbinding4.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

fun RecyclerView.scrollStateChanges(): Observable<Int> = RecyclerViewScrollStateChangeObservable(this)

private class RecyclerViewScrollStateChangeObservable(private val view: RecyclerView) : Observable<Int>() {
    override fun subscribeActual(observer: Observer<in Int>) {
        if (!checkMainThread(observer)) return
        val listener = Listener(view, observer)
        observer.onSubscribe(listener.disposable)
        view.addOnScrollListener(listener)
    }

    private class Listener(private val view: RecyclerView, private val observer: Observer<in Int>) :
        RecyclerView.OnScrollListener() {
        val disposable = object : MainThreadDisposable() {
            override fun onDispose() {
                view.removeOnScrollListener(this@Listener)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!disposable.isDisposed) observer.onNext(newState)
        }
    }
}
