package app.call3

/**
 * State of a TelecomCall as its callStateFlow reports it: a new call starts RINGING (incoming)
 * or DIALING (outgoing); INACTIVE is a call put on hold through CallControl.setInactive.
 */
enum class CallState {
    RINGING,
    DIALING,
    ACTIVE,
    INACTIVE,
}
