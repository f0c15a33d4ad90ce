/*
 * Decides which chat list rows may be selected, and allows multi-selection. Rows are looked up by
 * position or by key in the SelectionAdapter's items, and one rule in isSelectable, chosen by
 * mode, decides each row.
 */
package app.chatlist

import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatEntryBase
import app.selection.SelectionAdapter
import app.selection.Identifiable as SelectionItem
import app.util.SelectionPolicy

class ChatItemSelectionPolicy(
    val selection: SelectionAdapter<*>,
    val mode: Int
): SelectionPolicy() {
    override fun canSelectMultiple(): Boolean = true

    override fun canSelectAt(position: Int): Boolean {
        // NO_POSITION is -1, so indexing the items list with it would throw.
        if (position == RecyclerView.NO_POSITION) return false
        return isSelectable(selection.items[position] as SelectionItem)
    }

    override fun canSelectKey(id: Any, isInItemTouchHelperAction: Boolean): Boolean {
        // The key may arrive as any Number; it is narrowed to Int to compare with each item's
        // numeric id.
        val key = (id as Number).toLong().toInt()
        val item = selection.items.filterIsInstance<SelectionItem>().find { (it.id as Number).toInt() == key }
        // An id that matches no item is refused during an item touch helper action and allowed
        // otherwise.
        if (item == null) return !isInItemTouchHelperAction
        return isSelectable(item)
    }

    fun isSelectable(item: SelectionItem): Boolean {
        when (mode) {
            // In mode 0, every item except a Delimiter row can be selected.
            0 -> return (item as ChatListItem).type != ChatListItemType.Delimiter
            else -> {
                val entry = item as ChatEntryBase
                // In other modes, a group chat is never selectable; a non-group chat is selectable
                // only when its type ordinal is 0 or 6.
                if (!entry.chat.isGroup) {
                    val ordinal = entry.chat.type.ordinal
                    if (ordinal == 0 || ordinal == 6) {
                        return true
                    }
                }
                return false
            }
        }
    }

}
