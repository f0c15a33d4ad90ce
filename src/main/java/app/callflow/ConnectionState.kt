package app.callflow

/**
 * The state of one call leg on the server, in the order of the server's LocalConnectionState (its
 * proto ordinal maps onto it one to one). Not the session's app.session.ConnectionState.
 */
enum class ConnectionState {
    Unknown,
    Ringing,
    Dialing,
    Connected,
    WaitingForNewParty,
    TryingToTransfer,
}
