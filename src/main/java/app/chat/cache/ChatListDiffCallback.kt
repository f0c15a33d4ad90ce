/*
 * Compares two chat entry lists for DiffUtil. Entries match by id, and their contents match by
 * equality, except that strict mode reports every non-action entry as changed.
 */
package app.chat.cache

import androidx.recyclerview.widget.DiffUtil
import app.chat2.ChatActionBase
import app.chat2.ChatEntryBase

class ChatListDiffCallback(
    val oldList: List<ChatEntryBase>,
    val newList: List<ChatEntryBase>,
    val strict: Boolean
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldList[oldPos]
        val newItem = newList[newPos]
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldList[oldPos]

        // In strict mode only action entries may be considered unchanged
        if (strict && oldItem !is ChatActionBase) {
            return false
        }

        val newItem = newList[newPos]

        return oldItem == newItem
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
