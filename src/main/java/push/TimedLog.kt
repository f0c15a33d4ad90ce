package push

import app.desktop.LogLevel
import app.push.PushService
import io.reactivex.rxjava3.functions.Action
import measure.Stopwatch

/**
 * Once a PUSH operation ends, logs how long [operation] took by [stopwatch] on the push
 * service's logger. [mode] is the callers' constructor tag (0 everywhere).
 */
class TimedLog(val stopwatch: Stopwatch, val service: PushService, val operation: String, val mode: Int) : Action {
    override fun run() {
        val logger = service.logger
        if (logger.level <= LogLevel.Info) {
            logger.sink.log(LogLevel.Info, PushService.TAG, "$operation - elapsed_time = ${stopwatch.elapsedMs()}ms")
        }
    }
}
