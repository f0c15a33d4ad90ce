package app.telephony

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Stream steps bound to one line. Kind 0 maps the line's "connected" flag to the line itself (the
 * line to use once connected). Kind 1 maps the tunnel setting to whether the line is ready to use:
 * through the tunnel it is ready while connected, without the tunnel at once.
 */
class LineMapper(
    val line: CallLine,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> line
            else -> {
                val tunnelEnabled = value as Boolean
                if (tunnelEnabled) {
                    (line as VceLine).connectedSubject.distinctUntilChanged()
                } else {
                    Observable.just(true)
                }
            }
        }
    }

}
