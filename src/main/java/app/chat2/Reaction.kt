package app.chat2

/**
 * A single reaction on a message. isMine marks the current user's reaction.
 */
data class Reaction(val emoji: String,
                    val number: String,
                    val isMine: Boolean)
