/*
 * Gives a log line about available call endpoints by mode: 0 for a change, 1 for the current list,
 * any other mode the list itself.
 */
package telecom

internal class EndpointListMessage constructor(
    private val mode: Int,
    private val endpoints: List<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return "available endpoints changed " + endpoints
            }

            1 -> {
                return "availableEndpoints = " + endpoints
            }

            else -> {
                return endpoints
            }
        }
    }
}
