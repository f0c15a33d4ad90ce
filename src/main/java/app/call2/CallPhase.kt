package app.call2

/**
 * The phase of the device's GSM phone line (from TelephonyManager's call state); UNKNOWN when the
 * state cannot be read.
 */
enum class CallPhase {
    IDLE,
    RINGING,
    IN_CALL,
    UNKNOWN,
}
