package app.dispatch2

import app.blf.BlfService
import app.desktop.LogLevel
import app.shared.ErrorFormatter
import com.telvafen.syronor.SilentActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed step of [target] (MultiFunction): kind 12 a shortcut refresh after the silent
 * mode was toggled (a [SilentActivity]), any other kind a BLF item request (a [BlfService]).
 */
class FailedStepLogger(val kind: Int, val target: Any) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            12 -> {
                val activity = target as SilentActivity
                activity.logger.log(LogLevel.Error, activity.logTag, ErrorFormatter.format(error, "failed to refresh shortcuts", false))
            }
            else -> {
                val service = target as BlfService
                service.log.log(LogLevel.Error, BlfService.TAG, ErrorFormatter.format(error, "failed to request BLF items", false))
            }
        }
    }
}
