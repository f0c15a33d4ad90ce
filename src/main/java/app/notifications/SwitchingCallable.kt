package app.notifications

import app.logreport.LogReporter
import app.logreport.ReportData
import java.io.File
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * One callable class for several call sites; the kind picks the body. Kind 21 (the log report,
 * ReportStep variant 1): writes the report zip into the cache directory: "report.txt" with one
 * section per part of the ReportData (and the application state), then the log files under
 * "logs/". Returns the zip file.
 */
class SwitchingCallable(
    val owner: Any,
    val kind: Int,
    val captured: Any,
) : Callable<Any> {

    override fun call(): Any = when (kind) {
        21 -> {
            val reporter = owner as LogReporter
            val data = captured as ReportData
            val zipFile = File(reporter.context.cacheDir, REPORT_FILE)
            ZipOutputStream(zipFile.outputStream()).use { stream ->
                stream.putNextEntry(ZipEntry("report.txt"))
                val writer = OutputStreamWriter(stream, Charsets.UTF_8)
                reporter.appendSection(writer, "Device", data.deviceInfo)
                reporter.appendSection(writer, "Application", reporter.getAppState())
                reporter.appendSection(writer, "Settings", data.settings)
                reporter.appendSection(writer, "Permissions", data.permissions)
                reporter.appendSection(writer, "Notification channels", data.channelsInfo)
                reporter.appendSection(writer, "Logcat", data.logcatLogs)
                writer.flush()
                stream.closeEntry()
                reporter.addLogsToZip(data.logFiles, stream)
            }
            zipFile
        }
        else -> throw IllegalArgumentException("SwitchingCallable kind $kind")
    }

    companion object {
        const val REPORT_FILE = "log_report.zip"
    }
}
