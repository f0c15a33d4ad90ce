package telecom

/**
 * State of a telecom connection, mapped from the platform Connection.STATE_* values.
 */
enum class CallState2 {
    INITIALIZING,
    DIALING,
    RINGING,
    ACTIVE,
    HOLDING,
    DISCONNECTED,
}
