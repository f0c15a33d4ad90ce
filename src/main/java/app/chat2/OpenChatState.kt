/*
 * A chat UI event carrying the id and name of a chat to open; toString prints it as OpenChat.
 */
package app.chat2

internal data class OpenChatState(val chatId: Int, val name: String) : ChatUiEvent {
    override fun toString(): String = "OpenChat(id=$chatId, name=$name)"
}
