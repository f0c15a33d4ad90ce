package app.chat2

/** The user joined the chat (it was taken over from the queue); the screen says so. */
object ChatJoinedEvent : ChatEvent

/** The user left the chat; the screen says so. */
object ChatLeftEvent : ChatEvent
