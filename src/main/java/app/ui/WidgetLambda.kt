package app.ui

import android.widget.AutoCompleteTextView
import io.reactivex.rxjava3.functions.Function

/** Maps an event of a widget to what it stands for; kind 1: a clicked position of a suggestion list to its item. */
class WidgetLambda(private val kind: Int, private val view: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        1 -> (view as AutoCompleteTextView).adapter.getItem(value as Int)
        else -> throw IllegalArgumentException("unknown widget mapping $kind")
    }
}
