/*
 * While enabled, sends each line to the crash reporter's log as "tag: message"; enabled starts as
 * false. As a trace sink, it gets the fully formatted line from LogWriter.
 */
package app.log

import app.desktop.LogLevel
import app.dispatch.concatThreeStrings
import app.logreport.CrashKeyLogger

class CrashReportLogSink(private val crashReportService: CrashKeyLogger) : LogSink {
    var enabled = false

    override fun log(level: LogLevel, tag: String, message: String) {
        if (enabled) {
            crashReportService.crashlytics.log(concatThreeStrings(tag, ": ", message))
        }
    }

    override fun isEnabled(): Boolean = enabled
    override fun isTraceEnabled(): Boolean = true
}
