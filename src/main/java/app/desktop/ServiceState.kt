package app.desktop

/**
 * How the SIP foreground service runs, as SipService reports it to ServiceStateTracker: not
 * running, in the foreground without a call, in the foreground for a call (phone-call type), or
 * for a call that uses the microphone.
 */
enum class ServiceState {
    Off,
    Idle,
    Phone,
    Microphone,
}
