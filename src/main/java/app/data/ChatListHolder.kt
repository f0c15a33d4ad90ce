package app.data

import app.chat2.ChatInfo

/**
 * The chat list that ChatListService builds (its readers also call it ChatListState): one mutable
 * holder shared by the page loads and every update stream, so all of them read and change the same
 * items. [allHistoryLoaded] turns true once a page shorter than a full one has come in.
 */
class ChatListHolder(val kind: Int) {
    var filter: String? = null
    var isArchived: Boolean = false
    var items: MutableList<ChatInfo> = ArrayList()
    var allHistoryLoaded: Boolean = false

    /** The items under the name the state's readers use. */
    val chats: MutableList<ChatInfo>
        get() = items
}
