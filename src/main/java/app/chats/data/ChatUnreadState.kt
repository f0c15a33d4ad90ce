package app.chats.data

/** What is known of one chat's reading on the server: its count of unread messages. */
data class ChatUnreadState(val unreadCount: Int)
