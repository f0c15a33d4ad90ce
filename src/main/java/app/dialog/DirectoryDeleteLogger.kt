/*
 * Logs the outcome of a directory deletion for MigrationService. With task 0 the argument is the
 * Boolean result, logged at Debug. Any other task treats it as the Throwable from the failure,
 * logged at Error.
 */
package app.dialog

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

class DirectoryDeleteLogger(
    val migration: MigrationService,
    val dir: File,
    val taskNumber: Int
) : Consumer<Any>  {
    override fun accept(arg: Any) {
        val log = migration.log
        val tag = MigrationService.TAG
        when (taskNumber) {
            0 -> {
                val ok = arg as Boolean
                val level = LogLevel.Debug

                // A line is written only when the logger's configured level compares at or below
                // the message level.
                if (log.logLevel <= level) {
                    log.sink.write(level, tag, "directory \"" + dir.path + "\" - deleted, ok=" + ok)
                }
            }

            else -> {
                // With this branch, only the throwable's message text is logged, not its stack
                // trace.
                val t = arg as Throwable
                val level = LogLevel.Error

                if (log.logLevel <= level) {
                    log.sink.write(
                        level,
                        tag,
                        "deleting of the unused directory \"" + dir.path + "\" failed: " + t.message
                    )
                }
            }
        }
    }
}
