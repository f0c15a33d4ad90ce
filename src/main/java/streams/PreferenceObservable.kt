package streams

import android.view.View
import android.widget.AdapterView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import listeners.RulesListener

/**
 * The selection events of the spinner that [listener] names (kind 1): the current selection at
 * once, then each change; a chosen row comes as J5.a_2 (its position in c), no selection as a
 * plain J5.e_2. The spinner's item selection listener is taken for the subscription and cleared
 * when it is disposed.
 */
class PreferenceObservable(val kind: Int, val listener: RulesListener) : Observable<J5.e_2>() {
    override fun subscribeActual(observer: Observer<in J5.e_2>) {
        val view = listener.view
        val subscription = Disposable.fromAction { view.onItemSelectedListener = null }
        observer.onSubscribe(subscription)
        val position = view.selectedItemPosition
        observer.onNext(
            if (position == AdapterView.INVALID_POSITION) nothingSelected(view)
            else J5.a_2(view, view.selectedView, position, view.selectedItemId)
        )
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, selected: View?, position: Int, id: Long) {
                if (!subscription.isDisposed) observer.onNext(J5.a_2(parent, selected, position, id))
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                if (!subscription.isDisposed) observer.onNext(nothingSelected(parent))
            }
        }
    }

    private fun nothingSelected(view: AdapterView<*>): J5.e_2 = object : J5.e_2(view) {}
}
