package telecom

import core.CoreConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a connection's queued requests (CollectConnectionActions, kind 3) and carries each out
 * on the connection, one at a time, while telecom holds the call ([coreConnection]).
 */
class ActionCollector(
    private val connection: CoreTelecomConnection,
    private val coreConnection: CoreConnection,
    private val stateFlow: Flow<Int>,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (connection.coreConnection.element == null) connection.coreConnection.element = coreConnection
        connection.handle(value)
    }
}
