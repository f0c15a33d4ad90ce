package app.chatlist

/**
 * The kind of a chat list row; its ordinal is the adapter's view type: a chat (detailed row), a
 * section header, or a recipient (compact row).
 */
enum class ChatItemType {
    DETAILED,
    HEADER,
    COMPACT;

    companion object {
        /** The names the rows give their kinds. */
        @JvmField
        val Chat = DETAILED

        @JvmField
        val Delimiter = HEADER

        @JvmField
        val Recipient = COMPACT
    }
}

typealias ChatListItemType = ChatItemType

typealias ViewModelType = ChatItemType
