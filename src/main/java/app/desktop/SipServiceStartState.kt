package app.desktop

/**
 * Whether the SIP service is started, as ServiceStateTracker publishes it from the service's
 * lifecycle: ON once it starts, OFF when it stops or is detached (and before it ever runs).
 */
enum class SipServiceStartState {
    OFF,
    ON,
}
