/*
 * Bundles the chat-list entries with a flag telling whether all history has been loaded.
 */
package app.chatlist

data class ChatListData(
    val chats: List<ChatItem2>,
    val allHistoryLoaded: Boolean,
)
