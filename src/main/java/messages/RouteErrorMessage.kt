package messages

import telecom.AudioRoute

/**
 * Log text for a call-endpoint change that the platform refused: the route asked for and the
 * error. [kind] is the callers' tag.
 */
class RouteErrorMessage(
    private val route: AudioRoute,
    private val kind: Int,
    private val error: Throwable
) : Function0<Any?> {
    override fun invoke(): Any? = "failed to switch to $route: ${error.message}"
}
