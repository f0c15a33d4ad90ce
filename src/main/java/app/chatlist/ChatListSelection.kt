package app.chatlist

import androidx.recyclerview.selection.SelectionTracker
import app.selection.SelectionHost

/** The selection of a chat list that has none yet (before its tracker is attached): nothing is selected. */
class EmptySelection : SelectionHost {
    override fun isSelected(position: Int): Boolean = false
}

/**
 * Which rows of the chat list may be selected, picked by [kind]: 0 lets the user select chats
 * (several at once, for the chat actions); headers and found contacts stay unselectable.
 */
class ActionDiffer(private val adapter: ChatListAdapter, private val kind: Int) :
    SelectionTracker.SelectionPredicate<Long>() {

    private fun isChat(item: Any?): Boolean = kind == 0 && item is Chat

    override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean =
        adapter.items.any { isChat(it) && ((it as Chat).id.toLong() == key) }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean =
        isChat(adapter.items.getOrNull(position))

    override fun canSelectMultiple(): Boolean = true
}

/** The chat list without chat actions: no row can be selected. */
internal val defaultChangeListener: SelectionTracker.SelectionPredicate<Long> =
    object : SelectionTracker.SelectionPredicate<Long>() {
        override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean = false

        override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = false

        override fun canSelectMultiple(): Boolean = false
    }
