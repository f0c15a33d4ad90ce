package app.chat2

/**
 * Returns true for a stored typing entry that should be dropped when the given event arrives at
 * currentTimeMillis.
 */
class DraftEventFilter(private val currentTimeMillis: Long,
                       private val event: ChatEvent2) : Function1<Typing, Boolean>
{
    override fun invoke(t: Typing): Boolean {
        // Entries older than 3000 ms always expire, matching the typing indicator timeout.
        return currentTimeMillis - t.timestamp > 3000 ||
                // Also matches when the new event has the same conversationId and recipientId
                (event is Typing && t.conversationId == event.conversationId && t.recipientId == event.recipientId ||
                        event is MessageSent && t.conversationId == event.conversationId && t.recipientId == event.recipientId)
    }
}
