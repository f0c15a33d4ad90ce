package app.phone.myphone.connection

import app.session.ConnectedState

/** The server connection as the older screens read it: only CONNECTED lets them send requests. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;

    companion object {
        /** The state of a session's connection state (see app.session.ConnectionState). */
        @JvmStatic
        fun of(state: app.session.ConnectionState?): ConnectionState = when (state) {
            is ConnectedState -> CONNECTED
            app.session.ConnectingState -> CONNECTING
            else -> DISCONNECTED
        }
    }
}
