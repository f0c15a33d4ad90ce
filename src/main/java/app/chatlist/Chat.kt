package app.chatlist

import com.telvafen.widget.UserImageData

/**
 * A chat row; id comes from CarContentItem, kept separate from conversationId.
 */
data class Chat(
    override val id: Int,
    val conversationId: Int,
    val title: String,
    val imageData: UserImageData,
    val lastMsgText: String,
    val lastMsgTime: String?,
    val lastMsgIcon: Int,
    val typingStatus: String?,
    val unreadMessagesCount: Int,
    val deliveryStatusIcon: Int
) : CarContentItem {
    /**
     * Fixed content type, so every Chat reports itself as a chat item.
     */
    override val type: ChatItemType = ChatItemType.Chat

    /** The chat's status line (someone typing), empty when there is none; it replaces the last message preview. */
    val conversationStatus: String get() = typingStatus ?: ""
}
