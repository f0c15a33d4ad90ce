/*
 * Acts on values from the connection's Rx streams, picked by kind: a timer tick restarts the
 * login, an open failure is logged, and a SessionInfo has its server major version checked.
 */
package app.session

import com.telvafen.myphone.connection.UnsupportedServerVersionException
import io.reactivex.rxjava3.functions.Consumer
import app.auth.SessionInfo

// kind 0: relogin tick, 1: session open failure, otherwise: server version check
class ConnectionConsumer(
    private val connection: MyPhoneConnection,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Disconnecting first clears pending work and the session, so connect starts from
                // scratch.
                connection.disconnect()
                connection.connect()
            }

            1 -> {
                connection.logContext.e(MyPhoneConnection.logTag, value as Throwable, "failed to open a session", true)
            }

            else -> {
                val ver = (value as SessionInfo).version

                connection.logContext.v(MyPhoneConnection.logTag, "server version $ver")

                // Below 20, Unsupported is reported and the exception leaves accept;
                // ErrorRetryMapper treats that exception as final.
                if (ver.major < 20) {
                    connection.onStateChanged(ProfileWarning.Unsupported)
                    throw UnsupportedServerVersionException()
                }
                connection.onStateChanged(if (ver.major < 20) ProfileWarning.Outdated else ProfileWarning.UpToDate)
            }
        }
    }
}
