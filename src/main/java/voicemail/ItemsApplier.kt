package voicemail

import androidx.recyclerview.widget.DiffUtil
import app.selection.SelectionAdapter
import io.reactivex.rxjava3.functions.Function

/**
 * Puts the new [items] into the voicemail list's [adapter] and tells it the changes the diff
 * found (on the main thread). Gives whether the list now shows any row.
 */
@Suppress("UNCHECKED_CAST")
class ItemsApplier(private val items: List<*>, private val adapter: Any) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val list = adapter as SelectionAdapter<*>
        list.items = items as List<Any?>
        (value as DiffUtil.DiffResult).dispatchUpdatesTo(list)
        return items.isNotEmpty()
    }
}
