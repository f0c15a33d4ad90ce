/*
 * Gives a log line about an audio route: mode 0 for a routeToDevice request, any other mode once
 * switching has finished.
 */
package telecom

internal class RouteLogMessage constructor(
    private val route: AudioRoute,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return "routeToDevice - `" + route + "`"
            }

            else -> {
                return "finished switching to $route"
            }
        }
    }
}
