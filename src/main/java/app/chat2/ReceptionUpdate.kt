package app.chat2

import app.chat.upload.MessageId

/**
 * One reception state applied to every message id in the set; duplicates collapse.
 */
data class ReceptionUpdate(
    val messageIds: Set<MessageId>,
    val receptionInfo: ReceptionInfo
)
