package app.util

import app.chat2.ChatInfo
import app.navigation.ChatSelection

/** Turns a loaded chat into the selection that opens it. */
object ChatInfoMapper {
    @JvmStatic
    fun fromChat(chat: ChatInfo): ChatSelection = ChatSelection(chat)
}
