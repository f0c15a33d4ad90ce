/*
 * Drains the connection's action queue into an ActionCollector, and a second run throws because
 * consumeAsFlow allows only one collection.
 */
package telecom

import core.CoreConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

class CollectConnectionActions(private val connection: CoreTelecomConnection, private val coreConnection: CoreConnection, private val stateFlow: Flow<Int>) {
    suspend fun run() {
        val receiveFlow = connection.actionQueue.consumeAsFlow()
        val actionCollector = ActionCollector(connection, coreConnection, stateFlow, 3)
        receiveFlow.collect(actionCollector)
    }
}
