package callables

import androidx.recyclerview.widget.DiffUtil
import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryListItem
import com.telvafen.syronor.callhistory.CallHistoryAdapter
import java.util.concurrent.Callable

/**
 * Works out, off the main thread, how an adapter's rows change for new data; kind picks the
 * adapter. Kind 8: the call history adapter's current rows against the new list data, rows
 * matched by item id and compared by content.
 */
class UpdateCallable(val owner: Any, val kind: Int, val data: Any) : Callable<Any> {

    override fun call(): Any = when (kind) {
        8 -> {
            val oldItems = (owner as CallHistoryAdapter).state.items
            val newItems = (data as CallHistoryListData).items
            DiffUtil.calculateDiff(CallHistoryDiff(oldItems, newItems))
        }
        else -> throw IllegalArgumentException("Unknown update kind $kind")
    }

    private class CallHistoryDiff(
        val oldItems: List<CallHistoryListItem>,
        val newItems: List<CallHistoryListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].id == newItems[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
