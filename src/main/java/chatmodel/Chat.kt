package chatmodel

/** A conversation of the list model with its messages by id (ActionLambda cases 18 and 19). */
data class Chat(val conversationId: Int, val messages: List<ChatMessageItem>) {
    /** This chat with [message] put in: a message with the same id is replaced, a new one added. */
    fun withMessage(message: ChatMessageItem): Chat =
        if (messages.any { it.id == message.id }) copy(messages = messages.map { if (it.id == message.id) message else it })
        else copy(messages = messages + message)
}
