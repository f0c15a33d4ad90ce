package app.call

/**
 * Why a call container is disconnected. CallContainer.setDisconnected picks the reject method by
 * ordinal: INTERNAL (a telecom or engine failure) rejects as a busy device, so the extension's
 * other devices keep ringing; the rest reject as a busy extension. DROPPED also disconnects the
 * telecom connection with its own code, and TERMINATE ends a push call that has no SIP call yet.
 */
enum class DisconnectReason {
    DROPPED,
    REJECTED,
    INTERNAL,
    TERMINATE,
}
