package telecom

import com.telvafen.syronor.Logger

/**
 * A telecom connection as the endpoint-change result reads it: its logger, its call id, and a
 * place to post a finished message to its log.
 */
class ConnectionHandle(@JvmField val connection: TcConnection2) {
    val log: Logger get() = connection.log

    val callId: String get() = connection.getCallId()

    /** Writes [message] to the connection's debug log, with the call id. */
    fun post(message: () -> Any?) = connection.logDebug(message)

    companion object {
        const val TAG = TcConnection2.TAG
    }
}
