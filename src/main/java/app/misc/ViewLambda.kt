package app.misc

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Function

/** Maps an event of a view to the view's state; kind 23: a list's scroll step to its vertical scroll offset. */
class ViewLambda(private val view: Any, private val kind: Int, private val source: Any?) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        23 -> (view as RecyclerView).computeVerticalScrollOffset()
        else -> throw IllegalArgumentException("unknown view mapping $kind")
    }
}
