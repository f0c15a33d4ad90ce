/*
 * Logs a failure to read the saved ringtone at Error level, using the owning service's logger and
 * tag. Nothing is written when that logger's minimum level is above Error.
 */
package app.ringtone

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.shared.formatErrorMessage

class RingtoneLoadErrorLogger(val owner: RingtoneServiceImpl, val kind: Int)
    : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val log = owner.log
        val tag = RingtoneServiceImpl.TAG
        val level = LogLevel.Error
        if (log.minLevel <= level) {
            val message = formatErrorMessage(t, "failed to get saved ringtone", false)
            log.writer.write(level, tag, message)
        }
    }
}
