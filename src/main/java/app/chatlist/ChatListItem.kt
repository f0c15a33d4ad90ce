package app.chatlist

/** One row of the chat list: a chat, a recipient, or a section header. */
interface ChatListItem {
    val id: Any

    val type: ChatItemType

    /** The section headers: the chats, then the contacts found by a search. */
    enum class Delimiter : ChatListItem {
        Chats,
        Contacts;

        /** Negative, so a header's id never meets a chat's. */
        override val id: Any get() = -(ordinal + 1)

        override val type: ChatItemType get() = ChatItemType.HEADER
    }
}

typealias CarContentItem = ChatListItem
