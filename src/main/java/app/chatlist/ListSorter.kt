package app.chatlist

import app.chat2.ChatInfo

/** Puts a chat list in the order it is shown: the chat with the latest message first. */
object ListSorter {

    private val byLatestMessage: Comparator<ChatInfo> =
        compareByDescending<ChatInfo> { it.lastMessage?.time?.toInstant() }.thenByDescending { it.id }

    /** Sorts [chats] in place; chats without messages go last, newer chat ids first among equals. */
    @JvmStatic
    fun sort(chats: MutableList<ChatInfo>) {
        chats.sortWith(byLatestMessage)
    }
}
