/*
 * Serves as both steps of the registry pipeline. As the scan step it applies one add or remove
 * event to the running set. As the map step it reports whether that set is non-empty. A duplicate
 * add, or a remove of a connection that is not in the set, is passed to asserts.assertFail, and
 * the set is returned either way.
 */
package telecom

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class ConnectionRegistryReducer(
    private val registry: ConnectionRegistry,
) : BiFunction<MutableSet<TcConnection>, Pair<TcConnection, Boolean>, MutableSet<TcConnection>>,
    Function<MutableSet<TcConnection>, Boolean> {

    /**
     * Changes the seed set in place and returns that same instance, so every scan step works on
     * one shared set.
     */
    override fun apply(t: MutableSet<TcConnection>, u: Pair<TcConnection, Boolean>): MutableSet<TcConnection> {
        val set = t
        val connection = u.first
        val isAdd = u.second
        val tag = ConnectionRegistry.TAG

        if (isAdd) {
            val result = set.add(connection)
            registry.logger.d(tag) { "register id=${connection.getCallId()}}" }

            // add returns false when an equal connection is already in the set, for example when
            // the same object registers twice.
            if (!result) {
                val result = "already registered [id=${connection.getCallId()}, hash=${connection.hashCode()}]"
                registry.asserts.assertFail(tag, result)
            }
    
        } else {
            // remove returns false when the connection is absent, for example after a second
            // unregister.
            val result = set.remove(connection)
            registry.logger.d(tag) { "unregister id=${connection.getCallId()}, hash=${connection.hashCode()}" }

            if (!result) {
                val result = "already unregistered [id=${connection.getCallId()}, hash=${connection.hashCode()}]"
                registry.asserts.assertFail(tag, result)
            }
        }
        return set
    }

    /**
     * Receives the set after each scan step and logs the ids of the connections it still holds.
     */
    override fun apply(t: MutableSet<TcConnection>): Boolean {
        val callIds = t
        val tag = ConnectionRegistry.TAG
        
        registry.logger.v(tag) {
            "Active connections: [ ${callIds.joinToString(", ") { it.getCallId() }} ]"
        }
        // For example, one add followed by a remove of the same connection leaves the set empty
        // and gives false.
        return !t.isEmpty()
    }
}
