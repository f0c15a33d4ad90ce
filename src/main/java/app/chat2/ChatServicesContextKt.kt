package app.chat2

/** The chats service under the name the set-up callbacks read. */
val ChatServicesContext.chatsService: ChatsService
    get() = chatService
