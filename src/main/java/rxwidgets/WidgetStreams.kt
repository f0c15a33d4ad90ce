package rxwidgets

import android.widget.TextView
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** Streams of a widget's values: its text, or another stream's values mapped. */
object WidgetStreams {
    /** The field's text, as a String, at once and after each change (the pickers read it as a String). */
    fun ofText(view: TextView): Observable<String> = view.textChanges().map { it.toString() }

    @Suppress("UNCHECKED_CAST")
    fun map(source: Observable<*>, mapper: Function<in Any, out Any>): Observable<Any> =
        (source as Observable<Any>).map(mapper)
}
