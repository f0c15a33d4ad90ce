/*
 * Spinner selection listener that is also the subscription's disposable;
 * SpinnerSelectionObservable creates it with type 0 or 1. Selecting a row emits either the
 * position or an AdapterViewItemSelectionEvent. Clearing the selection emits either -1 or an
 * AdapterViewNothingSelectedEvent. Each emission is checked against isDisposed, and disposing
 * detaches the listener from the spinner.
 */
package app.binding

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
/**
 * Spinner listener that forwards selections to the observer until disposed; type chooses
 * positions or event objects.
 */
class SpinnerItemSelectionObserver(
    spinner: Spinner,
    observer: Observer<Any>,
    type: Int
) : MainThreadDisposable(),
    AdapterView.OnItemSelectedListener {

    private val spinner: Spinner = spinner
    private val observer: Observer<Any> = observer

    // 0 emits selected positions, any other value emits selection events
    private val type2: Int = type

    override fun onDispose() {
        // Both branches clear the same listener, so the type has no effect on disposal.
        when (type2) {
            0 -> {
                spinner.onItemSelectedListener = null
            }

            else -> {
                spinner.onItemSelectedListener = null
            }
        }
    }

    override fun onItemSelected(
        view: AdapterView<*>,
        selectedView: View?,
        position: Int,
        id: Long
    ) {
        when (type2) {
            0 -> {
                if (!isDisposed)
                    observer.onNext(position)
            }

            else -> {
                if (!isDisposed)
                    observer.onNext(
                        AdapterViewItemSelectionEvent(
                            view,
                            selectedView,
                            position,
                            id
                        )
                    )
            }
        }
    }

    override fun onNothingSelected(view: AdapterView<*>) {
        when (type2) {
            0 -> {
                if (!isDisposed) {
                    // -1 marks "no selection", the same value SpinnerSelectionObservable's
                    // getValue compares against.
                    observer.onNext(-1)
                }
            }

            else -> {
                if (!isDisposed)
                    observer.onNext(AdapterViewNothingSelectedEvent(view))
            }
        }
    }
}
