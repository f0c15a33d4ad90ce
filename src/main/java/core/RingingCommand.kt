package core

/**
 * What the call alerting sends on the ringer's action channel; only a change of the wanted ringing
 * sends one, so starts and stops alternate.
 */
enum class RingingCommand {
    StartRinging,
    StopRinging,
}
