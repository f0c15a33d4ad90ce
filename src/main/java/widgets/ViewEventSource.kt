package widgets

import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds, per subscriber (for Observable.defer), a stream of events from [view]; [kind] picks
 * which. Kind 11: the position of each entry the user picks from an AutoCompleteTextView's
 * dropdown. Disposing removes the listener.
 */
class ViewEventSource(private val kind: Int, private val view: Any) : Supplier<ObservableSource<Int>> {

    override fun get(): ObservableSource<Int> {
        when (kind) {
            11 -> {
                val textView = view as AutoCompleteTextView
                return Observable.create { emitter ->
                    textView.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, position, _ -> emitter.onNext(position) }
                    emitter.setCancellable { textView.onItemClickListener = null }
                }
            }
            else -> throw IllegalStateException("unknown ViewEventSource kind $kind")
        }
    }
}
