// Stand-in for RxBinding 4's View.clicks() (com.jakewharton.rxbinding4.view, an Android library not
// served as a jar here): emits Unit on each click of the view while subscribed; disposing removes
// the click listener. The view keeps one click listener, so the last subscriber wins.
@file:JvmName("RxView")

package com.jakewharton.rxbinding4.view

import android.view.View
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

fun View.clicks(): Observable<Unit> = ViewClickObservable(this)

private class ViewClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class Listener(private val view: View, private val observer: Observer<in Unit>) :
        MainThreadDisposable(), View.OnClickListener {
        override fun onClick(v: View) {
            if (!isDisposed) observer.onNext(Unit)
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
