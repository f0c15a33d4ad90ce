/*
 * Tests or reads list items by mode: modes 0 and 1 check whether an item is a Chat or a Recipient.
 * Modes 2 and 3 read a field after a cast that throws on any other type, and any other mode
 * returns Unit.
 */
package app.chatlist

import kotlin.jvm.internal.Lambda

class ChatTypeFilter(arity: Int, val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(chat: Any?) : Any? = when (mode) {
        0 -> chat is Chat
        1 -> chat is Recipient
        2 -> (chat as Chat).conversationId
        3 -> (chat as Recipient).party
        else -> Unit
    }
    /**
     * The shared instances all have arity 1 and cover modes 0 to 3.
     */
    companion object {
        @JvmField
        val IS_PLAIN_ITEM = ChatTypeFilter(1, 0)
        @JvmField
        val IS_SECTION_ITEM = ChatTypeFilter(1, 1)
        @JvmField
        val ITEM_KEY = ChatTypeFilter(1, 2)
        @JvmField
        val ITEM_VALUE = ChatTypeFilter(1, 3)
    }
}
