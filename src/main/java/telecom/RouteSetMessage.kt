/*
 * Gives log lines whose single int means something different per mode: a route name in mode 0,
 * then a video state, a reject reason, an unknown state, or in other modes a subscriber count.
 */
package telecom

import app.shared.AudioRoutes

internal class RouteSetMessage constructor(
    private val audioRoute: Int,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return "setRoute " + AudioRoutes.routeName(audioRoute)
            }

            1 -> {
                return "onAnswer videoState=" + audioRoute
            }

            2 -> {
                val reason = audioRoute
                // Reasons other than 1 and 2 show their number, for example 5 gives UNKNOWN [5].
                val str1 = when (reason) {
                    1 -> "DECLINED"
                    2 -> "UNWANTED"
                    else -> "UNKNOWN [" + reason + "]"
                }
                return "onReject rejectReason = " + str1
            }

            3 -> {
                return "Unknown state " + audioRoute
            }

            else -> {
                return "got " + audioRoute + " subscribers, max is 1"
            }
        }
    }
}
