package actions

import androidx.recyclerview.widget.DiffUtil
import app.selection.Identifiable
import io.reactivex.rxjava3.functions.Function

/**
 * List steps picked by [kind]. Kind 5 compares the list a screen shows (the value) with the new
 * [items] and gives the changes between them: rows match by id, and a matched row changed when
 * it is no longer equal. It runs off the main thread; the result is applied on it.
 */
class ItemFilter(private val kind: Int, private val items: List<*>) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        5 -> {
            val old = value as List<*>
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = old.size

                override fun getNewListSize(): Int = items.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val before = old[oldItemPosition]
                    val after = items[newItemPosition]
                    return if (before is Identifiable && after is Identifiable) before.isSameItem(after) else before == after
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    old[oldItemPosition] == items[newItemPosition]
            })
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
