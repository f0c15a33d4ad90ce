package app.notifications

import app.session.MyPhoneConnection
import java.util.concurrent.Callable

/**
 * Reads from a server connection, picked by [kind]: 7 gives its current session (the session a
 * file download goes out with), failing when the connection has none.
 */
class ConnectionCallable(@JvmField val kind: Int, @JvmField val connection: MyPhoneConnection) : Callable<Any> {
    override fun call(): Any = when (kind) {
        7 -> connection.session ?: throw IllegalStateException("connection has no session")
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
