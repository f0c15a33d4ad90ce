package app.chat2

/**
 * A single reaction on a message. isMine marks the current user's reaction.
 */
data class Reaction(val emoji: String,
                    val number: String,
                    val isMine: Boolean) : MentionSpan(number) {
    /** The count as the reaction chip shows it. */
    val count: String get() = number

    /** Whether the current user chose this reaction. */
    val isOwn: Boolean get() = isMine
}
