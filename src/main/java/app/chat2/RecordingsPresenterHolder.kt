package app.chat2

/** The chat a conversation screen shows, emitted first in its activity stream. */
data class RecordingsPresenterHolder(val chat: ChatInfo)
