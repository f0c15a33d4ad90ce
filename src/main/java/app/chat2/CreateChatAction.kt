package app.chat2

/** What the new chat screen acts on: [OpenChatState] opens the created chat, [ShowErrorEvent] shows why it failed. */
typealias CreateChatAction = ChatUiEvent
