package app.chat2

/** Small lambdas over the conversation's messages. */
object MessageLambdas {
    /** The id of the message a message replies to, or null when it quotes none. */
    @JvmField
    val repliedMessageId: (ChatMessageItem) -> Int? = { it.replyToId }
}
