package app.notifications

import androidx.recyclerview.widget.DiffUtil
import app.chatlist.ChatListAdapter
import app.chatlist.ChatListItem
import java.util.concurrent.Callable

/**
 * Works out, off the main thread, the changes from what a list adapter shows now to [items];
 * [kind] picks the list. Kind 9: the chat list, whose rows match by their id and changed when no
 * longer equal. The result is applied on the main thread afterwards (ChatDiffApplier).
 */
class AdapterUpdate(val adapter: Any, val kind: Int, val items: List<*>) : Callable<Any> {

    override fun call(): Any = when (kind) {
        9 -> {
            val old: List<*> = (adapter as ChatListAdapter).items
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = old.size

                override fun getNewListSize(): Int = items.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    (old[oldItemPosition] as ChatListItem).id == (items[newItemPosition] as ChatListItem).id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    old[oldItemPosition] == items[newItemPosition]
            })
        }
        else -> throw IllegalStateException("Unknown adapter update kind $kind")
    }
}
