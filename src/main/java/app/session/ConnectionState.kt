package app.session

/**
 * The state of a MyPhoneConnection, passed to its listener on each change.
 */
sealed interface ConnectionState

/** No connection: never connected, or disconnected on purpose. */
object DisconnectedState : ConnectionState {
    override fun toString(): String = "DISCONNECTED"
}

/** Authorizing and opening a session. */
object ConnectingState : ConnectionState {
    override fun toString(): String = "CONNECTING"
}

/** The login or the event stream failed; a relogin may follow. */
object StoppedState : ConnectionState {
    override fun toString(): String = "STOPPED"
}
