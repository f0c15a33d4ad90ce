/*
 * A chat event carrying one chat: two instances are equal when their chats are equal, and the hash
 * follows the chat's.
 */
package app.chat2

class NewChatInfo(val chat: Chat) : ChatEvent {

	override fun toString(): String =
		"NewInfo(chat=$chat)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NewChatInfo) return false
		val g = other as NewChatInfo

		if (chat != g.chat) return false

		return true
	}

	override fun hashCode(): Int =
		chat.hashCode()

}
