package app.push

/**
 * Why a call PUSH was sent: "0" starts the call (ring), "1" stops it (answered elsewhere or
 * cancelled).
 */
enum class CallReason {
    Start,
    Stop,
}
