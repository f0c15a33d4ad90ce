/*
 * Builds lazy log text, where mode 0 names the connection direction and any other mode reports the
 * current state at failure.
 */
package telecom

class CreateConnectionLogMessage(private val connection: CoreTelecomConnection, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> return "Creating ${connection.direction} connection"
            else -> return "Call failed in ${connection.stateHolder.currentState()} state"
        }
    }
}
