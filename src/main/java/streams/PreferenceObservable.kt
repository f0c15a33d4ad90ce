package streams

import android.view.View
import android.widget.AdapterView
import com.jakewharton.rxbinding4.widget.AdapterViewItemSelectionEvent
import com.jakewharton.rxbinding4.widget.AdapterViewNothingSelectionEvent
import com.jakewharton.rxbinding4.widget.AdapterViewSelectionEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import listeners.RulesListener

/**
 * The selection events of the spinner that [listener] names (kind 1): the current selection at
 * once, then each change; a chosen row comes as an AdapterViewItemSelectionEvent, no selection as
 * an AdapterViewNothingSelectionEvent. The spinner's item selection listener is taken for the subscription and cleared
 * when it is disposed.
 */
class PreferenceObservable(val kind: Int, val listener: RulesListener) : Observable<AdapterViewSelectionEvent>() {
    override fun subscribeActual(observer: Observer<in AdapterViewSelectionEvent>) {
        val view = listener.view
        val subscription = Disposable.fromAction { view.onItemSelectedListener = null }
        observer.onSubscribe(subscription)
        val position = view.selectedItemPosition
        observer.onNext(
            if (position == AdapterView.INVALID_POSITION) nothingSelected(view)
            else AdapterViewItemSelectionEvent(view, view.selectedView, position, view.selectedItemId)
        )
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, selected: View?, position: Int, id: Long) {
                if (!subscription.isDisposed) observer.onNext(AdapterViewItemSelectionEvent(parent, selected, position, id))
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                if (!subscription.isDisposed) observer.onNext(nothingSelected(parent))
            }
        }
    }

    private fun nothingSelected(view: AdapterView<*>): AdapterViewSelectionEvent = AdapterViewNothingSelectionEvent(view)
}
