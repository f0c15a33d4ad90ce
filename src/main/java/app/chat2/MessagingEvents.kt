package app.chat2

/** Marks a list paired with it as the messages the user picked (MessagingFunctions 13). */
object TypeMarker

/** Says that the server's chat capabilities (providers, features) are known for the new state. */
class CapabilitiesPresent {
    override fun equals(other: Any?): Boolean = other is CapabilitiesPresent

    override fun hashCode(): Int = 1

    override fun toString(): String = "CapabilitiesPresent"
}

/** The chats the server changed at once. */
data class ChatsUpdate(val chats: List<ChatInfo>)

/** One conversation's change, as the server's conversation-info notification brings it. */
typealias ConversationUpdate = com.telvafen.myphone.proto.ResponseConversationInfo

/** The chat list's event for changed chats. */
data class ChatsUpdated(val update: ChatsUpdate)

/** The chat list's event for one changed conversation. */
data class ConversationUpdated(val update: ConversationUpdate)

/** A page of messages read again from the server, and whether older ones remain. */
data class MessagePageLoaded(val messages: List<ChatMessageItem>, val hasMore: Boolean) : ChatUpdate

/** The requests of the message stream besides the tail ([TailRequest]): History loads older messages. */
enum class HistoryRequest {
    History,
}
