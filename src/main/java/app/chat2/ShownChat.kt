package app.chat2

/** The chat a conversation screen shows, emitted first in its activity stream. */
data class ShownChat(val chat: ChatInfo)
