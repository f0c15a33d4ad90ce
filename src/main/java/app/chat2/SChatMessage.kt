package app.chat2

/** The conversation's message as pages and updates carry it: the app's ChatMessageItem. */
typealias SChatMessage = ChatMessageItem
