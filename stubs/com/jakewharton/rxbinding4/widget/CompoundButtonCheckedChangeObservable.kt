// Stand-in for RxBinding 4's CompoundButton.checkedChanges() (com.jakewharton.rxbinding4.widget, an
// Android library not served as a jar here): the checked state on subscribe, then each new state;
// disposing removes the button's checked-change listener.
@file:JvmName("RxCompoundButton")

package com.jakewharton.rxbinding4.widget

import android.widget.CompoundButton
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

fun CompoundButton.checkedChanges(): InitialValueObservable<Boolean> = CompoundButtonCheckedChangeObservable(this)

private class CompoundButtonCheckedChangeObservable(private val view: CompoundButton) : InitialValueObservable<Boolean>() {
    override val initialValue: Boolean
        get() = view.isChecked

    override fun subscribeListener(observer: Observer<in Boolean>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnCheckedChangeListener(listener)
    }

    private class Listener(private val view: CompoundButton, private val observer: Observer<in Boolean>) :
        MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (!isDisposed) observer.onNext(isChecked)
        }

        override fun onDispose() {
            view.setOnCheckedChangeListener(null)
        }
    }
}
