package messaging

/** One chat message as the message repository caches it, keyed by its [id]. */
data class MessageRecord(val id: Int)
