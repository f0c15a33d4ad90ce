/*
 * Compares or merges a chat against an existing list entry, chosen by mode.
 */
package app.chatlist

import app.chat2.ChatInfo

internal class ChatMatcher(
    val chat: ChatInfo,
    val mode: Int
) : (ChatInfo) -> Any? {
    override fun invoke(old: ChatInfo) : Any? {
        return when (mode) {
            // Modes 0 and 1 both match on id alone.
            0 -> old.id == chat.id
            1 -> old.id == chat.id
            else -> {
                val newChat = chat.copy(lastMessage = old.lastMessage)
                // null means the incoming chat differs in nothing but lastMessage, which is kept
                // from the old entry.
                if (newChat == old) null else newChat
            }
        }
    }
}
