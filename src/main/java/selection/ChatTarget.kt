package selection

import com.telvafen.widget.UserImageData

/**
 * Where picked messages go from the chat selector: a chat that is there already, or a chat with a
 * party that has none yet, which has to be looked up (made) before it can open.
 */
sealed interface ChatTarget {
    val name: String
    val image: UserImageData
}

/** A chat that exists: it opens straight away. */
data class ExistingChat(
    val conversationId: Int,
    override val name: String,
    override val image: UserImageData,
) : ChatTarget

/** A chat with [party] (its chat address) that has to be made first. */
data class NewChat(
    val party: String,
    override val name: String,
    override val image: UserImageData,
) : ChatTarget

/** The chat screens' tabs; the selector goes back to the chats. */
enum class ChatTab {
    Chats,
}
