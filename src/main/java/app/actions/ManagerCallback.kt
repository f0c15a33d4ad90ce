package app.actions

import app.desktop.LogLevel
import app.ringtone.RingerManagerImpl
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes a failure of a ringer manager step; kind 2 logs that the ringer mode could not be set.
 */
class ManagerCallback(val kind: Int, val owner: RingerManagerImpl) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val log = owner.log
        val level = LogLevel.Error
        if (log.minLevel <= level) {
            log.writer.write(level, RingerManagerImpl.TAG, formatErrorMessage(e, "failed to set ringer mode", false))
        }
    }
}
