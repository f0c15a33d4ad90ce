package app.chat2

/** Someone typing in a chat: when it was noticed, in which conversation, by which recipient. */
typealias TypingEvent = Typing

/** Any event that the typing map is folded with (ChatOperators' default kind). */
typealias TypingSignal = ChatEvent2

val Typing.chatId: Int get() = conversationId

val Typing.participantId: Int get() = recipientId

/** Asks the typing state to be recomputed (expired events dropped). */
object TypingRefresh : ChatEvent2()

/** One participant's typing state as the chat screen shows it. */
data class TypingTimestamp(val profileGuid: Int, val typingStarted: Long)

/**
 * Tells whether a typing event is to be dropped from the typing map: it is older than
 * [TIMEOUT_MS] at [now], or [newEvent] repeats it (same chat and recipient) and takes its place.
 */
class TypingExpiry(private val now: Long, private val newEvent: TypingSignal) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        val event = item as TypingEvent
        if (now - event.timestamp > TIMEOUT_MS) return true
        return newEvent is TypingEvent && newEvent.conversationId == event.conversationId &&
            newEvent.recipientId == event.recipientId
    }

    companion object {
        const val TIMEOUT_MS = 5_000L
    }
}
