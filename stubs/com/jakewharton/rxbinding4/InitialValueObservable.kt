// Stand-in for com.jakewharton.rxbinding4.InitialValueObservable (RxBinding 4, an Android library
// not served as a jar here): an Observable of a view's state that first emits the current value on
// subscribe and then each change; skipInitialValue() leaves out that first value.
package com.jakewharton.rxbinding4

import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class InitialValueObservable<T : Any> : Observable<T>() {
    protected abstract val initialValue: T

    protected abstract fun subscribeListener(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        if (!checkMainThread(observer)) return
        subscribeListener(observer)
        observer.onNext(initialValue)
    }

    fun skipInitialValue(): Observable<T> = Skipped()

    private inner class Skipped : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            if (!checkMainThread(observer)) return
            subscribeListener(observer)
        }
    }
}
