package telecom

import com.telvafen.syronor.Logger

/**
 * The calls that wait for Telecom to create their connection, keyed by call uuid; TcService takes
 * each one out when its connection arrives or fails.
 */
class PendingConnections(val log: Logger) {
    val items: MutableMap<String, PendingConnection> = java.util.concurrent.ConcurrentHashMap()
}
