/*
 * Logs failures and progress of MigrationService checks, with taskNumber picking which one. Task 0
 * logs the system-update failure and task 1 the failure of the audio parameters check. Both cast
 * the value to Throwable and log at Error. Any other task ignores the value and writes a Debug
 * note.
 */
package app.dialog

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.shared.formatErrorMessage

class ErrorLogConsumer(
    val migration: MigrationService,
    val taskNumber: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        val log = migration.log
        val tag = MigrationService.TAG
        when (taskNumber) {
            0 -> {
                val t = value as Throwable
                val level = LogLevel.Error
                if (log.logLevel <= level) {
                    // The message is built only after the level check passes, so no formatting is
                    // done when Error lines are filtered out.
                    val message = formatErrorMessage(t, "onSystemUpdate failed - " + t.message, false)
                    log.sink.write(level, tag, message)
                }
            }

            1 -> {
                val t = value as Throwable
                val level = LogLevel.Error
                if (log.logLevel <= level) {
                    val message = formatErrorMessage(
                        t,
                        "audio parameters correctness check failed - " + t.message,
                        false
                    )
                    log.sink.write(level, tag, message)
                }
            }

            else -> {
                // The value is not read in this branch, so any type may be passed.
                val level = LogLevel.Debug
                if (log.logLevel <= level) {
                    log.sink.write(level, tag, "run ringtone correctness check")
                }
            }
        }
    }
}
