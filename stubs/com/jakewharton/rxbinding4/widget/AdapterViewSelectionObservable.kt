// Stand-in for RxBinding 4's AdapterView.selectionEvents() (com.jakewharton.rxbinding4.widget, an
// Android library not served as a jar here): the current selection on subscribe, then each selection
// change, through the view's item-selected listener that disposing removes.
@file:JvmName("RxAdapterView")

package com.jakewharton.rxbinding4.widget

import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

fun <T : Adapter> AdapterView<T>.selectionEvents(): InitialValueObservable<AdapterViewSelectionEvent> =
    AdapterViewSelectionObservable(this)

private class AdapterViewSelectionObservable<T : Adapter>(private val view: AdapterView<T>) :
    InitialValueObservable<AdapterViewSelectionEvent>() {
    override val initialValue: AdapterViewSelectionEvent
        get() {
            val position = view.selectedItemPosition
            return if (position == AdapterView.INVALID_POSITION) {
                AdapterViewNothingSelectionEvent(view)
            } else {
                AdapterViewItemSelectionEvent(view, view.selectedView, position, view.selectedItemId)
            }
        }

    override fun subscribeListener(observer: Observer<in AdapterViewSelectionEvent>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.onItemSelectedListener = listener
    }

    private class Listener(
        private val view: AdapterView<*>,
        private val observer: Observer<in AdapterViewSelectionEvent>,
    ) : MainThreadDisposable(), AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, selectedView: View?, position: Int, id: Long) {
            if (!isDisposed) observer.onNext(AdapterViewItemSelectionEvent(parent, selectedView, position, id))
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            if (!isDisposed) observer.onNext(AdapterViewNothingSelectionEvent(parent))
        }

        override fun onDispose() {
            view.onItemSelectedListener = null
        }
    }
}
