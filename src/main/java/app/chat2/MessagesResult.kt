package app.chat2

/**
 * Messages loaded forward from a point of the conversation: the messages so far, the sequence
 * (message id) up to which they are synced, and whether newer messages remain to load. As
 * MessageHistoryState it is the accumulator of the history merge (ChatOperators kind 13).
 */
data class MessagesResult(
    val messages: List<SChatMessage>,
    val lastSyncedSequence: Int?,
    val hasNext: Boolean,
) : ChatUpdate

/** The state that ChatPresenter.watchMessages scans its history events into. */
typealias MessageHistoryState = MessagesResult

/**
 * Messages loaded from the tail (the newest end) of the conversation: the oldest sequence seen and
 * whether older history remains.
 */
data class TailResult(
    val messages: List<SChatMessage>,
    val lastSeenSequence: Int?,
    val hasPrevious: Boolean,
) : ChatUpdate

/** Asks the message stream to load the tail of the conversation. */
object TailRequest

/** Whether the message list is to be refreshed. */
enum class UpdateStatus {
    Update,
    NoUpdate,
}

/** A failure of the message stream, passed on as an event instead of ending the stream. */
data class FailedEvent(val error: Exception) : ChatUpdate

/** A message of the user's own and the recipient id that stands for the user in it. */
data class ReceptionRef(val messageId: Int, val recipientId: Int)
