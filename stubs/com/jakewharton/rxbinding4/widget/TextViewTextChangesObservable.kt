// Stand-in for RxBinding 4's TextView.textChanges() (com.jakewharton.rxbinding4.widget, an Android
// library not served as a jar here): the view's current text on subscribe, then the text after each
// change, through a TextWatcher that disposing removes.
@file:JvmName("RxTextView")

package com.jakewharton.rxbinding4.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

fun TextView.textChanges(): InitialValueObservable<CharSequence> = TextViewTextChangesObservable(this)

private class TextViewTextChangesObservable(private val view: TextView) : InitialValueObservable<CharSequence>() {
    override val initialValue: CharSequence
        get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    private class Listener(private val view: TextView, private val observer: Observer<in CharSequence>) :
        MainThreadDisposable(), TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) observer.onNext(s)
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
