package app.chat2

/**
 * Stage of a call shown in a chat: created (calling), ringing, handled on another device, or
 * handled here. callStatusText picks the label for each.
 */
enum class CallStatus {
    CREATED,
    RINGING,
    OTHER_PARTY_HANDLING,
    HANDLING,
}
