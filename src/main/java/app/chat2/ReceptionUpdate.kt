package app.chat2

/**
 * One reception state applied to every message id in the set; duplicates collapse.
 */
data class ReceptionUpdate(
    val messageIds: Set<MessageId>,
    val receptionInfo: ReceptionInfo
)
