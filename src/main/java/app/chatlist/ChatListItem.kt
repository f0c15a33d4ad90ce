package app.chatlist

/**
 * One row of the chat list: a chat, a recipient, or a section header; the adapter's items and
 * clicks take them as ChatSelectorViewModelProvider (stable ids are their ids).
 */
interface ChatListItem : ChatSelectorViewModelProvider {
    override val id: Comparable<*>

    val type: ChatItemType

    override fun getViewModel(): ChatItemType = type

    /** The section headers: the chats, then the contacts found by a search. */
    enum class Delimiter : ChatListItem {
        Chats,
        Contacts;

        /** Negative, so a header's id never meets a chat's. */
        override val id: Comparable<*> get() = -(ordinal + 1)

        override val type: ChatItemType get() = ChatItemType.HEADER

        companion object {
            /** How many header ids there are (-1 down to -count); recipient ids start below them. */
            fun typeId(): Int = entries.size
        }
    }
}

typealias CarContentItem = ChatListItem
