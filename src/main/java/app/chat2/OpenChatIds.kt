package app.chat2

/** The conversation id of the chat to open, under the name the set-up consumers read. */
val OpenChat.chatId: Int
    get() = id
