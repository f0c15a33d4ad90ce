package reactions

import app.chat2.ChatEntryBase
import app.chat2.Reaction

/**
 * A tap on a reaction chip under a chat message: the message's id and the reaction's emoji (its
 * id). The chips' shared click dispatch hands it the message item and the reaction instead.
 */
fun interface ReactionCallback {
    operator fun invoke(messageId: Int, reactionId: String)

    /** The tap on [reaction] under [item]. */
    operator fun invoke(item: ChatEntryBase, reaction: Reaction) = invoke(item.info.id, reaction.id)
}

/** A reaction's id: its emoji, which names it within one message. */
val Reaction.id: String get() = emoji
