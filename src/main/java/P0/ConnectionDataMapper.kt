package P0

import app.callflow.ForwardState
import app.auth.SessionInfo
import app.session.AuthenticationData
import app.session.ConnectionData
import io.reactivex.rxjava3.functions.Function

/**
 * The login flow's mapping steps, picked by kind. Kind 25 joins the opened session (SessionInfo)
 * with the auth data it was opened with into the ConnectionData the connection keeps: the active
 * URLs, the session id and pass for the event stream and the requests, the read timeout and the
 * server version.
 */
class ConnectionDataMapper(val kind: Int, val captured: Any?) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            25 -> {
                val info = t as SessionInfo
                val authData = captured as AuthenticationData
                // The server keeps the stream busy within its keep-alive interval; twice that
                // interval without data counts as a broken stream.
                ConnectionData(
                    authData.activeUrls,
                    info.sessionId.value,
                    info.pass.value,
                    info.pingInterval * 2,
                    info.version,
                    ForwardState.DEFAULT
                )
            }
            else -> throw IllegalStateException("Unknown mapping kind $kind")
        }
    }
}
