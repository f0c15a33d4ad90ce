/*
 * Combines the given state flow and the core connection's state flow, each first passed through
 * E8.o_2, and collects the results with a FlowCollectorAdapter.
 */
package telecom

import core.CoreConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CombineConnectionStates(private val connection: CoreTelecomConnection, private val coreConnection: CoreConnection, private val stateFlow: Flow<Int>) {
    suspend fun run() {
        combine(
            E8.o_2(stateFlow, CallAction(connection, null)),
            E8.o_2(coreConnection.stateFlow(), AudioPlayer(connection, null)),
            ActivityFactory(3, null)
        ).collect(FlowCollectorAdapter(3, connection))
    }
}
