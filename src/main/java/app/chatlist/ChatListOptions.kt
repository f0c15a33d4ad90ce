package app.chatlist

/** Options of the chat list screen; ChatListFunctions.OPTIONS_ENABLED passes only enabled ones. */
data class ChatListOptions(val enabled: Boolean)
