/*
 * Observable over a Spinner's selection that emits positions for type 0 and selection event
 * objects for any other type. getValue reads the current selection on demand. subscribeSource
 * installs a SpinnerItemSelectionObserver as the spinner's listener and hands that same object to
 * the observer as its disposable, so later selections flow through it.
 */
package app.binding

import android.widget.Spinner
import app.observables.ValueObservable
import app.shared.checkMainThread
import io.reactivex.rxjava3.core.Observer
class SpinnerSelectionObservable(
    spinner: Spinner,
    type: Int
) : ValueObservable() {

    private val spinner: Spinner = spinner

    // 0 emits selected positions, any other value emits selection events
    private val type2: Int = type

    override fun getValue(): Any? {
        when (type2) {
            0 -> {
                return spinner.selectedItemPosition
            }

            else -> {
                val selectedItemPosition =
                    spinner.selectedItemPosition
                // -1 means nothing is selected. For example, a spinner with an empty adapter
                // yields an AdapterViewNothingSelectedEvent for this spinner instead of an item
                // event.
                return if (selectedItemPosition == -1) {
                    AdapterViewNothingSelectedEvent(spinner)
                } else {
                    AdapterViewItemSelectionEvent(
                        spinner,
                        spinner.selectedView,
                        selectedItemPosition,
                        spinner.selectedItemId
                    )
                }
            }
        }
    }

    override fun subscribeSource(observer: Observer<Any>) {
        when (type2) {
            0 -> {
                // When checkMainThread returns false, no listener is installed and onSubscribe is
                // not called from here.
                if (checkMainThread(observer)) {
                    val spinnerItemSelectionObserver =
                        SpinnerItemSelectionObserver(
                            spinner,
                            observer,
                            0
                        )
                    // Assigning replaces whatever listener the spinner already had, so a second
                    // subscription takes callbacks over from the first.
                    spinner.onItemSelectedListener = spinnerItemSelectionObserver
                    observer.onSubscribe(spinnerItemSelectionObserver)
                }
            }

            else -> {
                // Any non-zero type is passed on as 1, which the listener handles the same as
                // every other non-zero value.
                if (checkMainThread(observer)) {
                    val spinnerItemSelectionObserver =
                        SpinnerItemSelectionObserver(
                            spinner,
                            observer,
                            1
                        )
                    spinner.onItemSelectedListener = spinnerItemSelectionObserver
                    observer.onSubscribe(spinnerItemSelectionObserver)
                }
            }
        }
    }
}
