package app.call

/**
 * Which side started the call: an incoming call starts out RINGING, an outgoing one DIALING.
 */
enum class CallDirection {
    Incoming,
    Outgoing,
}
