/*
 * Fans each log call out to the logcat, crash-report and file sinks, in that order, and skips
 * disabled ones. Sinks that want trace output get a line built at most once per call, holding the
 * date, the process and thread ids, the level and the tag. The other sinks get the bare message.
 */
package app.log

import android.os.Process
import app.desktop.LogLevel
import java.util.Date

class LogWriter(val logcatSink: LogcatSink, val crashReportSink: CrashReportLogSink,
                val fileSink: LogFileSink, private val formatter: LogLineFormatter) : LogSink {
    private val sinks: List<LogSink> = listOf(*arrayOf<LogSink>(logcatSink, crashReportSink, fileSink))

    override fun isEnabled(): Boolean {
        for (sink in sinks) {
            if (sink.isEnabled()) {
                return true
            }
        }
        return false
    }

    override fun isTraceEnabled(): Boolean {
        return false
    }

    override fun log(level: LogLevel, tag: String, message: String) {
        var formatted: String? = null
        for (sink in sinks) {
            if (sink.isEnabled()) {
                val msg = if (sink.isTraceEnabled()) {
                    // The line is cached in formatted. With both the crash and file sinks enabled,
                    // the date is read and the text built only once.
                    formatted ?: run {
                        // The buffer is cleared first because get() may hand back one that still
                        // holds an earlier line.
                        val buffer = formatter.builders.get().also { it.setLength(0) }
                        // The shared date format is locked so that log calls from several threads
                        // do not use it at once.
                        buffer.append(synchronized(LogLineFormatter.dateFormat) { LogLineFormatter.dateFormat.format(Date()) })
                            .append(' ')
                            .append(formatter.pid)
                            .append("-")
                            .append(Process.myTid())
                            .append(' ')
                            .append(level.value)
                            .append('/')
                            .append(tag)
                            .append(':')
                            .append(message)
                            .append('\n')
                            .toString().also { formatted = it }
                    }
                } else {
                    message
                }
                sink.log(level, tag, msg)
            }
        }
    }

    /** The same as [log]; callers write through the logger's writer under this name. */
    override fun write(level: LogLevel, tag: String, message: String) = log(level, tag, message)
}
