package app.call2

/**
 * State of a call connection as the app sees it. The order matters: CallStateBuilder counts by
 * ordinal (RINGING ringing, DIALING dialing, ACTIVATION, ACTIVE and HELD in call, HOLDING on
 * hold) and ItemComparator sorts calls by it.
 *
 * ACTIVATION is an incoming call being answered: a later RINGING report does not move it back.
 * HOLDING is a call this side put on hold; HELD is a call the other party holds.
 * DISCONNECTED is final.
 */
enum class CallState2 {
    RINGING,
    DIALING,
    ACTIVATION,
    ACTIVE,
    HOLDING,
    HELD,
    DISCONNECTED,
}
