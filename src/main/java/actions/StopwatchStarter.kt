package actions

import io.reactivex.rxjava3.functions.Consumer
import measure.Stopwatch

/**
 * A consumer whose step is selected by [kind]; 6 starts [target] (a [Stopwatch]) when the
 * stream it watches is subscribed to.
 */
class StopwatchStarter(val kind: Int, val target: Any?) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            6 -> (target as Stopwatch).start()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
