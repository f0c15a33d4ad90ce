package app.navigation

import app.chat2.ChatInfo

/** The chat picked to be opened, as navigation passes it on. */
data class ChatSelection(val chat: ChatInfo)
