package app.chat2

import app.chat.upload.MessageId

/**
 * One reception state applied to every message id in the set; duplicates collapse.
 */
data class ReceptionUpdate(
    val messageIds: Set<MessageId>,
    val receptionInfo: ReceptionInfo
) {
    /** The recipient's new state, as the message store step reads it. */
    val status: ReceptionInfo get() = receptionInfo
}
